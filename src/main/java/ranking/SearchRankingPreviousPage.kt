/*
 * Load-previous callback for search results. It launches fetchPreviousPage in viewModelScope with
 * previousPageUrl, or does nothing when that URL is null.
 */
package ranking

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import nu.veldezo.event_core.feature.ranking.SearchRankingFragment

class SearchRankingPreviousPage(private val fragment: SearchRankingFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.previousPageUrl?.let { previousPageUrl ->
            fragment.viewModel.viewModelScope.launch {
                fetchPreviousPage(fragment.viewModel, previousPageUrl)
            }
        }
    }
}
