package ranking

import java.time.Duration
import java.time.ZonedDateTime
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.RaceState

/**
 * Where a participant of a ranking is: how far through the race ([progress], 0 to 100) and how
 * long since the start, up to the finish ([elapsed], null before the start).
 */
data class ParticipantStatus(
    val participant: Participant,
    val progress: Float,
    val elapsed: Duration?,
)

/** The participant's status now. */
fun Participant.toRankingEntry(now: ZonedDateTime = ZonedDateTime.now()): ParticipantStatus {
    val start = raceInfo.startTime
    val end = raceInfo.finishTime ?: now
    val elapsed = if (start != null && raceInfo.raceState != RaceState.BEFORE && !end.isBefore(start)) {
        Duration.between(start, end)
    } else {
        null
    }
    return ParticipantStatus(this, raceProgress().percentage(), elapsed)
}
