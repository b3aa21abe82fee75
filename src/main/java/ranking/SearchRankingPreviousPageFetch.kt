/*
 * Matches fetchNextPage but for the prev link. It stores the link, which is null when absent, then
 * calls mergeResults with true. A null unwrap changes nothing.
 */
package ranking

import ext.unwrap
import nu.veldezo.event_core.feature.ranking.SearchRankingViewModel

suspend fun fetchPreviousPage(rankingVm: SearchRankingViewModel, url: String) {
    rankingVm.rankingRepository
        .searchRankings(url)
        .unwrap()?.let {
            rankingVm.previousPageUrl = it.pagination?.links?.prev

            rankingVm.mergeResults(it, true)
        }
}
