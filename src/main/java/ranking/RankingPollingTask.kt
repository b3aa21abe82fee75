package ranking

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.feature.ranking.RankingViewModel

/**
 * While the race runs, posts the linked participant's status with the race's state every second,
 * until the job is cancelled (a new participant or race, or the view model ends).
 */
class RankingPollingTask(
    private val viewModel: RankingViewModel,
    private val participant: Participant,
    private val race: Race,
) : suspend CoroutineScope.() -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        while (scope.isActive) {
            viewModel.rankingResult.value = Pair(participant.toRankingEntry(), race.state)
            delay(POLL_INTERVAL_MILLIS)
        }
    }

    private companion object {
        const val POLL_INTERVAL_MILLIS = 1000L
    }
}
