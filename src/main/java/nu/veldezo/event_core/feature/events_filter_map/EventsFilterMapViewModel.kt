package nu.veldezo.event_core.feature.events_filter_map

import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.observer.ChangeObserver
import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import ext.apiCall
import ext.unwrap
import filter.EventFilter
import java.io.Serializable
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.EventFilterPreset
import nu.veldezo.shared.data.model.PagedCollection
import nu.veldezo.shared.data.model.Pagination
import repository.EventFilterRepository
import repository.EventRepository

@HiltViewModel
class EventsFilterMapViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val eventRepository: EventRepository,
    private val eventFilterRepository: EventFilterRepository
) : BaseViewModel() {
    // The event to select by default
    var eventId: Long?

    @JvmField
    var searchJob: Job? = null

    val filterData: LiveData<EventFilter> = eventFilterRepository.filterDao.getFilter()

    @JvmField
    var pagination: Pagination? = null

    private var moreJob: Job? = null

    /** The load of the first page under way; a new load replaces it. */
    private var loadJob: Job? = null

    val queryData = MutableLiveData<String>()

    val resultsData = MediatorLiveData<List<Event>?>()
    /**
     * Read-only view of resultsData for observers.
     */
    val results: LiveData<List<Event>?> = resultsData

    val resultCountData = MutableLiveData<Int?>()
    val resultCount: LiveData<Int?> = resultCountData


    init {
        val filterPreset: EventFilterPreset? = if (savedStateHandle.contains("filterPreset")) {
            // Fails at construction if EventFilterPreset cannot be held in saved state.
            if (!Parcelable::class.java.isAssignableFrom(EventFilterPreset::class.java) &&
                !Serializable::class.java.isAssignableFrom(EventFilterPreset::class.java)
            ) {
                throw UnsupportedOperationException(
                    EventFilterPreset::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            savedStateHandle.get<EventFilterPreset>("filterPreset")
        } else {
            null
        }
        // A missing "eventId" key becomes -1; a key that is present but holds null throws.
        val eventIdArgument: Long = if (savedStateHandle.contains("eventId")) {
            savedStateHandle.get<Long>("eventId")
                ?: throw IllegalArgumentException("Argument \"eventId\" of type long does not support null values")
        } else {
            -1L
        }
        // -1 stands for "no event to select".
        eventId = eventIdArgument.takeIf { it != -1L }

        // Query changes go through the 500 ms debounce; filter changes reload at once.
        resultsData.addSource(queryData, ChangeObserver(this, 2))
        resultsData.addSource(filterData) { viewModelScope.launch { loadResults(it) } }

        // A preset becomes the applied filter, so that filterData (and the filter sheet) hold it too.
        filterPreset?.let { eventFilterRepository.filterDao.setFilter(it.filter) }

        // The first load uses the preset's filter, or no filter when no preset was passed.
        viewModelScope.launch { loadResults(filterPreset?.filter) }
    }

    /** Shows the first page of the events that match [filter], in place of the current results. */
    private suspend fun loadResults(filter: EventFilter?) {
        // The old results end here: no loading row asks for their next page meanwhile.
        this.pagination = null
        moreJob?.cancel()
        loadJob?.cancel()
        loadJob = currentCoroutineContext()[Job]
        this.resultsData.value = null
        appendPage(eventRepository.searchEvents(filter), true)
    }

    /** [loadResults] for the filter map's search job. */
    suspend fun loadFilterResults(filter: EventFilter?) = loadResults(filter)

    /** Adds the next page of the results; nothing happens on the last page or while one loads. */
    fun loadMore() {
        val next = pagination?.links?.next ?: return
        if (moreJob?.isActive == true) return
        moreJob = viewModelScope.launch {
            apiCall { eventRepository.getEventPage(next) }.unwrap()?.let { appendPage(it, false) }
        }
    }

    /**
     * Items are appended to the current list; nothing in this method clears it.
     */
    private suspend fun appendPage(collection: PagedCollection<Event>, alwaysInclude: Boolean) {
        this.pagination = collection.pagination
        // Starts from the server total, or 0 without pagination. It grows by one if the selected
        // event is added: total 20 with the selected event missing gives 21.
        var totalItems = this.pagination?.total ?: 0
        this.resultsData.value = this.resultsData.value.orEmpty().toMutableList().apply {
            // Append this page's items
            addAll(collection.items)
        }

        // If the selected event is not among the results, fetch it and add it.
        if(alwaysInclude && this.resultsData.value.let {
                // Checks the whole accumulated list, so the selected event is added at most once
                // while it stays there.
                it != null && it.none { event -> event.id == eventId }
            }) {
            // Nothing is added when eventId is null or the fetch returns null.
            eventId?.let { eventRepository.fetchEvent(it).data }?.let {
                totalItems += 1
                this.resultsData.value = this.resultsData.value.orEmpty().toMutableList().apply {
                    add(it)
                }
            }
        }

        this.resultCountData.value = totalItems
    }

    fun getResultsForQuery(query: String?) {
        // Cancelling the pending job restarts the wait, so only the last query typed within 500 ms
        // is searched.
        searchJob?.cancel()

        searchJob = viewModelScope.launch {
            // Wait before searching for the query (user might be typing quickly)
            delay(500)

            // Search with query + current filter data
            val filter = (this@EventsFilterMapViewModel.filterData.value ?: EventFilter()).copy(
                query = query
            )

            // The load runs in its own coroutine, so cancelling searchJob after the delay does not
            // stop a search already started.
            viewModelScope.launch { loadResults(filter) }
        }
    }
}
