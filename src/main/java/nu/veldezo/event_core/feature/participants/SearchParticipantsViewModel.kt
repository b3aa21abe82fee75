package nu.veldezo.event_core.feature.participants

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.clicks.ObserverDispatcher
import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import ext.unwrap
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.shared.data.model.PagedCollection
import nu.veldezo.shared.data.model.Pagination
import repository.ParticipantsRepository

/**
 * Search participants of the selected event by [query]: an empty query clears the results, one
 * or two characters are ignored, from three characters on the text is searched.
 */
@HiltViewModel
class SearchParticipantsViewModel @Inject constructor(
    val participantsRepo: ParticipantsRepository,
) : BaseViewModel() {

    /** The results loaded so far: the first page and every next page appended. */
    @JvmField
    val participants = MutableLiveData<List<Participant>>(emptyList())

    /** The paging of the last page loaded; its next link loads the next page. */
    @JvmField
    var pagination: Pagination? = null

    /** The text typed in the search field. */
    val query = MutableLiveData<String>()

    private var searchJob: Job? = null

    /** An empty query clears the results, one or two characters are ignored, from three on the text is searched. */
    private val queryObserver = ObserverDispatcher(this, 10)

    init {
        query.observeForever(queryObserver)
    }

    /**
     * Searches [query] in place of the previous search; a null query clears the results. Only
     * with [showLoading] the loading state is on while the search runs (pull to refresh).
     */
    fun search(query: String?, showLoading: Boolean) {
        searchJob?.cancel()
        if (query == null) {
            pagination = null
            participants.value = emptyList()
            return
        }
        searchJob = viewModelScope.launch {
            if (showLoading) startLoading()
            try {
                participantsRepo.search(query = query).unwrap()?.let { setParticipantsList(it, reset = true) }
            } finally {
                if (showLoading) stopLoading()
            }
        }
    }

    /** Searches the current query again, showing the loading state. */
    fun refresh() {
        val current = query.value
        if (current != null && current.length >= 3) search(current, true) else stopLoading()
    }

    /** Shows the page [collection]: after the results, or in their place with [reset]. */
    fun setParticipantsList(collection: PagedCollection<Participant>, reset: Boolean = false) {
        pagination = collection.pagination
        val current = if (reset) emptyList() else participants.value.orEmpty()
        participants.value = current + collection.items
    }

    override fun onCleared() {
        query.removeObserver(queryObserver)
    }
}
