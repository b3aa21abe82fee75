package nu.veldezo.event_core.data.model

/**
 * What a tapped push notification asks the main activity to do.
 */
sealed class NotificationAction {
    /** Opens the detail screen for the two ids, passed on in this order. */
    data class OpenDetail(
        @JvmField val firstId: Long,
        @JvmField val secondId: Long,
    ) : NotificationAction()

    data class LoadEvent(
        @JvmField val eventId: Long,
    ) : NotificationAction()

    object OpenRanking : NotificationAction()

    data class OpenItem(
        @JvmField val itemId: Long,
    ) : NotificationAction()
}
