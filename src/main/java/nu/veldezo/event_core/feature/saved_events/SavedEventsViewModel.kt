package nu.veldezo.event_core.feature.saved_events

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import nu.veldezo.shared.data.model.Pagination
import repository.EventRepository
import base.BaseViewModel

@HiltViewModel
class SavedEventsViewModel @Inject constructor(
    val eventRepository: EventRepository
) : BaseViewModel() {

    @JvmField
    var pagination: Pagination? = null

    private val _eventsAmount = MutableLiveData<Int>()
    val eventsAmount: LiveData<Int> = _eventsAmount

    /** [eventsAmount] as the merged listeners change it. */
    @JvmField
    val mutableEventsAmount = _eventsAmount
    /**
     * Re-emits each DAO result unchanged. The DAO source is observed only while savedEvents itself
     * has an active observer.
     * Each result's size goes to [eventsAmount].
     */
    val savedEvents = MediatorLiveData<Any>().apply {
        addSource(eventRepository.savedEventsDao.getSavedEvents()) {
            value = it
            mutableEventsAmount.value = it.size
        }
    }
}
