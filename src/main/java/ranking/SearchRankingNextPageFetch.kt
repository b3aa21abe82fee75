/*
 * Fetches the search page at url. If unwrap gives null, nothing changes. Otherwise it stores the
 * next link, which is null when absent, then calls mergeResults with false.
 */
package ranking

import ext.unwrap
import nu.veldezo.event_core.feature.ranking.SearchRankingViewModel

suspend fun fetchNextPage(rankingVm: SearchRankingViewModel, url: String) {
    rankingVm.rankingRepository
        .searchRankings(url)
        .unwrap()?.let {
            rankingVm.nextPageUrl = it.pagination?.links?.next

            rankingVm.mergeResults(it, false)
        }
}
