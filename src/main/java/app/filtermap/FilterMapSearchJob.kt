package app.filtermap

import filter.EventFilter
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import nu.veldezo.event_core.feature.events_filter_map.EventsFilterMapViewModel

/**
 * The coroutine that loads the events filter map's results for a new applied [filter], in place of
 * the current ones. [completion] is the suspend-lambda form the Java launchers pass (null).
 */
class FilterMapSearchJob(
    private val viewModel: EventsFilterMapViewModel,
    private val filter: EventFilter?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.loadResults(filter)
    }
}
