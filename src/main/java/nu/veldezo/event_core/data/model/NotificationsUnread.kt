/*
 * Holds a single flag that is true when unread notifications exist.
 */
package nu.veldezo.event_core.data.model

data class NotificationsUnread(
    val unread: Boolean,
)
