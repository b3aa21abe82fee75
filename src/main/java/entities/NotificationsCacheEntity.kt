package entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import nu.veldezo.event_core.data.model.Notification

/**
 * One row of notifications_cache: an event's notifications, stored as one JSON string.
 */
@Entity(tableName = "notifications_cache")
data class NotificationsCacheEntity(
    @PrimaryKey @JvmField val eventId: Long,
    @JvmField val notifications: List<Notification>?,
)
