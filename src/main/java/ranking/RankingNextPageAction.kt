/*
 * Load-next callback. When the view model has a nextPageUrl, it launches fetchNextRankingPage in
 * viewModelScope. With a null URL it does nothing.
 */
package ranking

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import nu.veldezo.event_core.feature.ranking.RankingListFragment

class RankingNextPageAction(private val fragment: RankingListFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.nextPageUrl?.let { nextPageUrl ->
            fragment.viewModel.viewModelScope.launch {
                fetchNextRankingPage(fragment.viewModel, nextPageUrl)
            }
        }
    }
}
