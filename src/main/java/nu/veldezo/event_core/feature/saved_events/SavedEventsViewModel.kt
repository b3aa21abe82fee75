package nu.veldezo.event_core.feature.saved_events

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import nu.veldezo.shared.data.model.Pagination
import repository.EventRepository
import viewmodel.BaseViewModel

class SavedEventsViewModel(
    val eventRepository: EventRepository
) : BaseViewModel() {

    var pagination: Pagination? = null

    private val _eventsAmount = MutableLiveData<Int>()
    val eventsAmount: LiveData<Int> = _eventsAmount
    /**
     * Re-emits each DAO result unchanged. The DAO source is observed only while savedEvents itself
     * has an active observer.
     */
    val savedEvents = MediatorLiveData<Any>().apply {
        addSource(eventRepository.savedEventsDao.getSavedEvents()) {
            value = it
        }
    }
}
