package ranking

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import nu.veldezo.event_core.feature.ranking.RankingListFragment

class RankingPreviousPageAction(private val f: RankingListFragment) : () -> Unit {
    override fun invoke() {
        // Does nothing when firstPageUrl is null.
        f.vm.firstPageUrl?.let { firstPagingUrl ->
            f.vm.viewModelScope.launch {
                fetchFirstRankingPage(f.vm, firstPagingUrl)
            }
        }
    }
}
