package search

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import nu.veldezo.event_core.feature.events_search.SearchEventsViewModel

/**
 * The coroutine of one search of the search events screen: the first page of the events whose
 * name holds [query] replaces the list. [completion] is the suspend-lambda form the Java launchers
 * pass (null).
 */
class EventSearchTask(
    private val viewModel: SearchEventsViewModel,
    private val query: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.searchEvents(query)
    }
}
