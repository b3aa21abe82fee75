package entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import nu.veldezo.event_core.data.model.TimetableItem

/**
 * One row of timetable_cache: a race's timetable items, stored as one JSON string.
 */
@Entity(tableName = "timetable_cache")
data class TimetableCacheEntity(
    @PrimaryKey @JvmField val raceId: Long,
    @JvmField val items: List<TimetableItem>?,
)
