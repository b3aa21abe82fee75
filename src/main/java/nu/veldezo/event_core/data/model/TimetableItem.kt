package nu.veldezo.event_core.data.model

import java.time.ZonedDateTime

/**
 * An entry of a race's program: what happens when, and where when it has a place on the map.
 */
data class TimetableItem(
    val id: Long,
    val title: String,
    val description: String?,
    val time: ZonedDateTime?,
    val latitude: Double?,
    val longitude: Double?,
)
