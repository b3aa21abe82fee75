package nu.veldezo.event_core.feature.ranking.filter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.SavedStateHandle
import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import nu.veldezo.event_core.data.model.Ranking
import rankingfilter.RankingFilterItem
import repository.RankingRepository

/**
 * The filters of the ranking "id" with the values chosen for them, starting from its stored
 * filter. Loading lasts until the ranking is known.
 */
@HiltViewModel
class RankingFilterViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    val rankingRepository: RankingRepository,
) : BaseViewModel() {

    val rankingId: Long = savedStateHandle.get<Long>("id") ?: -1L

    private val ranking: LiveData<Ranking> = rankingRepository.rankingDao.getRanking(rankingId)

    private val items = MediatorLiveData<List<RankingFilterItem>>()

    /** Each filter of the ranking with its chosen value. */
    @JvmField
    val filters: LiveData<List<RankingFilterItem>> = items

    init {
        startLoading()
        items.addSource(ranking) { ranking ->
            // Built once; later choices live in the list, not in the stored filter.
            if (items.value == null) {
                val stored = rankingRepository.filterDao.getFilter(rankingId).value?.filters.orEmpty()
                items.value = ranking.filters.map { RankingFilterItem(it, stored[it.key]) }
                stopLoading()
            }
        }
    }

    /** Chooses [value] for the filter [key]; null chooses all values. */
    fun select(key: String, value: String?) {
        items.value = items.value.orEmpty().map { if (it.definition.key == key) it.copy(value = value) else it }
    }

    /** Clears the chosen value of every filter. */
    fun reset() {
        items.value = items.value.orEmpty().map { it.copy(value = null) }
    }
}
