package nu.veldezo.event_core.feature.events_search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.observers.ObserverDispatcher
import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import ext.apiCall
import ext.unwrap
import filter.EventFilter
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.shared.data.model.PagedCollection
import nu.veldezo.shared.data.model.Pagination
import repository.EventRepository

@HiltViewModel
class SearchEventsViewModel @Inject constructor(private val eventRepository: EventRepository) : BaseViewModel() {

    // Events
    val searchQuery = MutableLiveData<String>()
    @JvmField
    val events = MediatorLiveData<List<Event>>()
    val eventsLiveData: LiveData<List<Event>> = events

    // Pagination
    @JvmField
    var pagination: Pagination? = null

    // Job handlers
    @JvmField
    var eventsJob: Job? = null

    /**
     * MediatorLiveData only follows searchQuery while events is observed, and searchQuery starts
     * without a value, so the first load is called directly.
     */
    init {
        // Any changes to the search query will trigger a new load
        events.addSource(searchQuery, ObserverDispatcher(this, 5))

        // Initial load
        getEvents()
    }

    fun getEvents() {
        // Cancelling the previous job keeps only the latest request writing results.
        eventsJob?.cancel()
        eventsJob = viewModelScope.launch {
            // A search of three or more characters is reloaded as that search.
            searchQuery.value?.takeIf { it.length >= 3 }?.let { searchEvents(it); return@launch }
            startLoading()

            apiCall { eventRepository.getEvents() }.unwrap()?.let {
                // Reset first so a reload replaces the list; a failed call leaves the old list.
                events.value = listOf()
                appendEvents(it)
            }

            stopLoading()
        }
    }

    /**
     * Shows the first page of the events whose name holds [query] (the "query" of an event filter),
     * in place of the current list; a failed call leaves the current list.
     */
    suspend fun searchEvents(query: String) {
        startLoading()
        apiCall { eventRepository.searchEvents(EventFilter(query = query)) }.unwrap()?.let {
            events.value = listOf()
            appendEvents(it)
        }
        stopLoading()
    }

    /** Ends the search: no running load, no results. */
    fun clearResults() {
        eventsJob?.cancel()
        pagination = null
        events.value = listOf()
        stopLoading()
    }

    /** Adds the next page to the list; nothing happens on the last page or while a load runs. */
    fun loadMore() {
        val next = pagination?.links?.next ?: return
        if (eventsJob?.isActive == true) return
        eventsJob = viewModelScope.launch {
            apiCall { eventRepository.getEventPage(next) }.unwrap()?.let { appendEvents(it) }
        }
    }

    private fun appendEvents(collection: PagedCollection<Event>) {
        pagination = collection.pagination
        collection.items.let { newItems ->
            val currentItems = ArrayList(events.value ?: listOf())
            currentItems.addAll(newItems)
            events.value = currentItems
        }
    }
}
