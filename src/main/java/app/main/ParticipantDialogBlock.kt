package app.main

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.feature.main.MainViewModel

/**
 * The coroutine body that ParticipantDialogListener launches in the view model's scope when the
 * user confirms unfollowing a participant: [MainViewModel.unfollowParticipant]. The third
 * constructor argument is the completion of a suspend lambda; a launched block gets its own, so
 * it is unused.
 */
class ParticipantDialogBlock(
    private val model: MainViewModel,
    private val participant: Participant,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : Function2<CoroutineScope, Continuation<in Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, completion: Continuation<in Unit>): Any? =
        suspend { model.unfollowParticipant(participant) }.startCoroutineUninterceptedOrReturn(completion)
}
