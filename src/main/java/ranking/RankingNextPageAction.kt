package ranking

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import nu.veldezo.event_core.feature.ranking.RankingListFragment

class RankingNextPageAction(private val f: RankingListFragment) : () -> Unit {
    override fun invoke() {
        // Does nothing when nextPageUrl is null.
        f.viewModel.nextPageUrl?.let { nextPageUrl ->
            f.viewModel.viewModelScope.launch {
                fetchNextRankingPage(f.viewModel, nextPageUrl)
            }
        }
    }
}
