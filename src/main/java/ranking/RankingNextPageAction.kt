package ranking

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import nu.veldezo.event_core.feature.ranking.RankingListFragment

class RankingNextPageAction(private val f: RankingListFragment) : () -> Unit {
    override fun invoke() {
        // Does nothing when nextPageUrl is null.
        f.vm.nextPageUrl?.let { nextPageUrl ->
            f.vm.viewModelScope.launch {
                fetchNextRankingPage(f.vm, nextPageUrl)
            }
        }
    }
}
