package rankingfilter

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import nu.veldezo.event_core.data.model.RankingFilter
import nu.veldezo.event_core.feature.ranking.filter.RankingFilterViewModel

/**
 * Stores [filter] as the filter of its ranking; the ranking list then loads its results with it.
 */
class ApplyFilterAction @JvmOverloads constructor(
    private val viewModel: RankingFilterViewModel,
    private val filter: RankingFilter,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null,
) : suspend CoroutineScope.() -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.rankingRepository.filterDao.saveFilter(filter)
    }
}
