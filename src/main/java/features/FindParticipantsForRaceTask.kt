package features

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import nu.veldezo.event_core.feature.participants.FindParticipantsViewModel

/**
 * The coroutine that loads the participants of the race [raceId] (-1: all races) into the find
 * participants list (app/observers/ObserverDispatcher kind 13). [completion] is the suspend-lambda
 * form the Java launchers pass (null).
 */
class FindParticipantsForRace(
    private val viewModel: FindParticipantsViewModel,
    private val raceId: Long,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.findParticipantsForRace(raceId)
    }
}
