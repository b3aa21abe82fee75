package participantdetail

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailViewModel

/**
 * The participant sheet's retry (app/observers/ClickRouter kind 5): loads the participant again,
 * launched in the view model's scope.
 */
class LoadParticipantsAction @JvmOverloads constructor(
    private val viewModel: ParticipantDetailViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.loadParticipant()
}
