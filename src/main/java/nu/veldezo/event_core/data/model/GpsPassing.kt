package nu.veldezo.event_core.data.model

import java.time.ZonedDateTime

/**
 * A GPS position of the tracked participant, sent to the server while GPS tracking runs.
 */
data class GpsPassing(
    val participantId: Long,
    val latitude: Double,
    val longitude: Double,
    val accuracy: Float?,
    val time: ZonedDateTime,
)
