package ranking

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import nu.veldezo.event_core.feature.ranking.RankingListFragment

class RankingPreviousPageAction(private val f: RankingListFragment) : () -> Unit {
    override fun invoke() {
        // Does nothing when firstPageUrl (the link to the page before the first loaded one) is null.
        f.viewModel.firstPageUrl?.let { firstPageUrl ->
            f.viewModel.viewModelScope.launch {
                fetchFirstRankingPage(f.viewModel, firstPageUrl)
            }
        }
    }
}
