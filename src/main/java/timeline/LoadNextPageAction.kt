package timeline

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import nu.veldezo.event_core.feature.timeline.TimelineFragment

/**
 * Fetch the next page if there's a link to a next page
 */
class LoadNextPageAction(private val fragment: TimelineFragment) : () -> Unit {
    override fun invoke() {
        val viewModel = fragment.viewModel
        // No next link means no request; fetching runs in viewModelScope, so it is cancelled when
        // the view model is cleared.
        viewModel.pagination?.links?.next?.let {
            viewModel.viewModelScope.launch { viewModel.fetchNextPage(it) }
        }
    }
}
