package ranking

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import nu.veldezo.event_core.feature.ranking.SearchRankingFragment

class SearchRankingNextPage(private val f: SearchRankingFragment) : () -> Unit {
    /**
     * Does nothing when there is no next-page URL.
     */
    override fun invoke() {
        f.vm.nextPageUrl?.let { nextPageUrl ->
            f.vm.viewModelScope.launch {
                fetchNextPage(f.vm, nextPageUrl)
            }
        }
    }
}
