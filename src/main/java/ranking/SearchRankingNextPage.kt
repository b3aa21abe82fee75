/*
 * Load-next callback for search results. When the view model has a nextPageUrl, it launches
 * fetchNextPage in viewModelScope. Otherwise it does nothing.
 */
package ranking

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import nu.veldezo.event_core.feature.ranking.SearchRankingFragment

class SearchRankingNextPage(private val fragment: SearchRankingFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.nextPageUrl?.let { nextPageUrl ->
            fragment.viewModel.viewModelScope.launch {
                fetchNextPage(fragment.viewModel, nextPageUrl)
            }
        }
    }
}
