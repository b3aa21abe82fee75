package nu.veldezo.event_core.feature.events_list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import ext.apiCall
import ext.unwrap
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.shared.data.model.Pagination
import repository.EventRepository

/**
 * All events, page by page: the first page on opening and on [refresh], the next ones on
 * [loadMore].
 */
@HiltViewModel
class EventsListViewModel @Inject constructor(
    private val eventRepository: EventRepository,
) : BaseViewModel() {

    /** The paging of the last page loaded; its next link is the page [loadMore] loads. */
    @JvmField
    var pagination: Pagination? = null

    private val eventsData = MutableLiveData<List<Event>>()
    val events: LiveData<List<Event>> = eventsData

    private var eventsJob: Job? = null

    init {
        refresh()
    }

    /** Loads the first page in place of the list; a failed load keeps the list. */
    fun refresh() {
        eventsJob?.cancel()
        eventsJob = viewModelScope.launch {
            startLoading()
            apiCall { eventRepository.getEvents() }.unwrap()?.let {
                pagination = it.pagination
                eventsData.value = it.items
            }
            stopLoading()
        }
    }

    /** Adds the next page; nothing happens on the last page or while a load runs. */
    fun loadMore() {
        val next = pagination?.links?.next ?: return
        if (eventsJob?.isActive == true) return
        eventsJob = viewModelScope.launch {
            apiCall { eventRepository.getEventPage(next) }.unwrap()?.let {
                pagination = it.pagination
                eventsData.value = eventsData.value.orEmpty() + it.items
            }
        }
    }
}
