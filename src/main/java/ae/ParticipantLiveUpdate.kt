package ae

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.RaceState
import ranking.toRankingEntry

/**
 * Keeps a running participant's row live: its status, time since the start and progress ring are
 * redrawn every second until the job is cancelled (the row is rebound or recycled).
 */
class ParticipantLiveUpdate(
    private val holder: ParticipantViewHolder,
    private val participant: Participant,
    private val raceState: RaceState?,
) : suspend CoroutineScope.() -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        while (scope.isActive) {
            holder.bindStatus(participant, raceState)
            delay(1000)
        }
    }
}
