package nu.veldezo.event_core.feature.ranking

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.bindings.FragmentObserver
import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import ext.apiCall
import ext.unwrap
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import livedata.reset
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.RankingPagedCollection
import repository.RaceRepository
import repository.RankingRepository

@HiltViewModel
class SearchRankingViewModel @Inject constructor(val rankingRepository: RankingRepository, private val raceRepository: RaceRepository) : BaseViewModel() {

    /** [loading] under the name the screen uses. */
    val isLoading: LiveData<Boolean> get() = loading

    /** The text typed in the search bar. */
    @JvmField
    val queryLiveData = MutableLiveData<String>()
    val raceIdLiveData = MutableLiveData<Long>()
    val raceLiveData = raceIdLiveData.switchMap { raceRepository.getRace(it) }
    @JvmField
    val participantsLiveData = MediatorLiveData<List<Participant>>()
    val results: LiveData<List<Participant>> = participantsLiveData
    /** The link to the page after the last loaded one; null on the last page. */
    var nextPageUrl: String? = null
    /** The link to the page before the first loaded one; null on the first page. */
    var previousPageUrl: String? = null

    /** Same as [nextPageUrl]. */
    val nextPage: String?
        get() = nextPageUrl

    private var searchJob: Job? = null
    /** The query of the last search; null before the first search and for unfiltered results. */
    @JvmField
    var lastQuery: String? = null

    var raceId: Long = -1

    init {
        participantsLiveData.addSource(queryLiveData, FragmentObserver(this, 11))
    }

    /**
     * Searches the ranking for the given query, replacing the current results
     */
    fun getResultsForQuery(query: String?, showLoading: Boolean) {
        // Cancelling the earlier job means only the latest query can write results. A keystroke
        // during the delay restarts the wait, so typing "abc" quickly sends one request.
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            if (!showLoading) {
                // Debounce the search query
                delay(500)
            }

            startLoading()
            val filterSelections = rankingRepository.filterDao.getFilter(raceId).value?.selections ?: emptyMap()
            // This is -1 when no race id has been set yet.
            val selectedRaceId = raceIdLiveData.value ?: -1
            val rankingId = raceId
            apiCall {
                rankingRepository.searchRankings(selectedRaceId, rankingId, query, filterSelections)
            }.unwrap()?.let { collection ->
                lastQuery = query
                nextPageUrl = collection.pagination?.links?.next
                previousPageUrl = collection.pagination?.links?.prev
                // mergeResults appends to the current value, so the old results are cleared first
                // for a search to replace them.
                participantsLiveData.reset()
                participantsLiveData.mergeResults(collection, false)
            }
            stopLoading()
        }
    }

    /**
     * Merges a page of results into the current ones: in front with [andPrepend], else after them.
     */
    fun mergeResults(collection: RankingPagedCollection, andPrepend: Boolean) {
        participantsLiveData.mergeResults(collection, andPrepend)
    }

    private companion object {
        /**
         * With existing [A, B] and new [C], prepend gives [C, A, B] and append gives [A, B, C]. A
         * null value counts as empty.
         */
        private fun MediatorLiveData<List<Participant>>.mergeResults(collection: RankingPagedCollection, andPrepend: Boolean) {
            val newList = collection.participants

            val existingList: MutableList<Participant> = value?.toMutableList() ?: mutableListOf()

            value = mutableListOf<Participant>().apply {
                if (andPrepend) {
                    addAll(newList)
                    addAll(existingList)
                } else {
                    // Append the paging data to the current results
                    addAll(existingList)
                    addAll(newList)
                }
            }
        }
    }
}
