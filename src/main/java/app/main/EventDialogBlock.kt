package app.main

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.feature.main.MainViewModel

/**
 * The coroutine body that DialogClickListener (kind 0) launches in the view model's scope when
 * the user confirms opening an event: [MainViewModel.confirmEvent]. The third constructor
 * argument is the completion of a suspend lambda; a launched block gets its own, so it is unused.
 */
class EventDialogBlock(
    private val model: MainViewModel,
    private val event: Event,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : Function2<CoroutineScope, Continuation<in Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, completion: Continuation<in Unit>): Any? =
        suspend { model.confirmEvent(event) }.startCoroutineUninterceptedOrReturn(completion)
}
