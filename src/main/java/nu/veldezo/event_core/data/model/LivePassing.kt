package nu.veldezo.event_core.data.model

import java.time.ZonedDateTime

/**
 * The last recorded passing of a followed participant: where and when it was, and at which
 * timing loop (null for a GPS position).
 */
data class LivePassing(
    val participantId: Long,
    val timingLoopId: Long?,
    val latitude: Double,
    val longitude: Double,
    val time: ZonedDateTime,
)
