package nu.veldezo.event_core.data.model

/**
 * One shortcut (widget) with its details, as GET events/{eventId}/widgets/{id} returns it.
 */
data class Shortcut(
    @JvmField val id: Long,
    @JvmField val url: String?,
)
