package ranking

import ext.unwrap
import nu.veldezo.event_core.feature.ranking.RankingViewModel

/**
 * Loads the page before the first loaded one ([url], the previous link) and puts its participants
 * in front of the list.
 */
suspend fun fetchFirstRankingPage(rankingVm: RankingViewModel, url: String) {
    rankingVm.rankingRepository
        .searchRankings(url)
        .unwrap()?.let {
            // A null previous link makes the next RankingPreviousPageAction call a no-op.
            rankingVm.firstPageUrl = it.pagination?.links?.prev

            rankingVm.mergeRankingPage(it, previousPage = true)
        }
}

/**
 * Loads the page after the last loaded one ([url], the next link) and appends its participants.
 */
suspend fun fetchNextRankingPage(rankingVm: RankingViewModel, url: String) {
    rankingVm.rankingRepository
        .searchRankings(url)
        .unwrap()?.let {
            // A null next link makes the next RankingNextPageAction call a no-op.
            rankingVm.nextPageUrl = it.pagination?.links?.next

            rankingVm.mergeRankingPage(it, previousPage = false)
        }
}
