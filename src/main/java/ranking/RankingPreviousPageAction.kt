/*
 * Load-previous callback. It reads the view model's firstPageUrl and, when that is present,
 * launches fetchFirstRankingPage in viewModelScope. A null URL does nothing.
 */
package ranking

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import nu.veldezo.event_core.feature.ranking.RankingListFragment

class RankingPreviousPageAction(private val fragment: RankingListFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.firstPageUrl?.let { firstPagingUrl ->
            fragment.viewModel.viewModelScope.launch {
                fetchFirstRankingPage(fragment.viewModel, firstPagingUrl)
            }
        }
    }
}
