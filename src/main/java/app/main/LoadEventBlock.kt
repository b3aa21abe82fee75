package app.main

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import nu.veldezo.event_core.feature.main.MainViewModel

/**
 * The coroutine body that NotificationObserver launches in the view model's scope for a
 * NotificationAction.LoadEvent: [MainViewModel.loadEvent]. The third constructor argument is the
 * completion of a suspend lambda; a launched block gets its own when it starts, so it is unused.
 */
class LoadEventBlock(
    private val model: MainViewModel,
    private val eventId: Long,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : Function2<CoroutineScope, Continuation<in Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, completion: Continuation<in Unit>): Any? =
        suspend { model.loadEvent(eventId) }.startCoroutineUninterceptedOrReturn(completion)
}
