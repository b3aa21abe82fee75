package nu.veldezo.event_core.feature.events_overview

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import ext.apiCall
import ext.unwrap
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.EventsOverview
import nu.veldezo.event_core.feature.events_overview.model.EventsOverviewItem
import repository.EventRepository

/**
 * The events overview: the sports and the events of today, upcoming and finished, loaded on
 * opening and again on [refresh].
 */
@HiltViewModel
class EventsOverviewViewModel @Inject constructor(
    private val eventRepository: EventRepository,
) : BaseViewModel() {

    private val overviewData = MutableLiveData<EventsOverview>()
    val overview: LiveData<EventsOverview> = overviewData

    /** The rows of the overview. */
    val items: LiveData<List<EventsOverviewItem>> = overview.map { EventsOverviewItem.itemsOf(it) }

    private var refreshJob: Job? = null

    init {
        refresh()
    }

    /** Loads the overview again; a failed load keeps the one shown. */
    fun refresh() {
        refreshJob?.cancel()
        refreshJob = viewModelScope.launch {
            startLoading()
            apiCall { eventRepository.getEventsOverview() }.unwrap()?.let { overviewData.value = it }
            stopLoading()
        }
    }
}
