package app.filtermap

import app.eventfilters.EventFilterResult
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

    /** The job for an applied filter as the filter map's observer gets it (an [EventFilter]). */
    constructor(
        viewModel: EventsFilterMapViewModel,
        result: EventFilterResult?,
        completion: Continuation<*>?,
    ) : this(viewModel, result as EventFilter?, completion)

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.loadFilterResults(filter)
    }
}
