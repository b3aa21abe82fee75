/*
 * Passes the chosen Ranking's id to the view model's setSelectedRankingId.
 */
package ranking

import nu.veldezo.event_core.data.model.Ranking
import nu.veldezo.event_core.feature.ranking.RankingListFragment

class RankingSelectedHandler(private val fragment: RankingListFragment) : (Ranking) -> Unit {
    override fun invoke(ranking: Ranking) {
        fragment.viewModel.setSelectedRankingId(ranking.id)
    }
}
