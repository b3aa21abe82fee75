package ranking

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import nu.veldezo.event_core.feature.ranking.SearchRankingFragment

class SearchRankingPreviousPage(private val f: SearchRankingFragment) : () -> Unit {
    /**
     * Does nothing when there is no previous-page URL.
     */
    override fun invoke() {
        f.vm.previousPageUrl?.let { previousPageUrl ->
            f.vm.viewModelScope.launch {
                fetchPreviousPage(f.vm, previousPageUrl)
            }
        }
    }
}
