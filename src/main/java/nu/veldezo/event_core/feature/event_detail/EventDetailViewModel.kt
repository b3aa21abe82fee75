package nu.veldezo.event_core.feature.event_detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import cache.CacheStore
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Event
import repository.EventRepository
import repository.ParticipantSource
import repository.RaceRepository

class EventDetailViewModel(
    private val eventRepository: EventRepository,
    private val participantsRepository: ParticipantSource,
    private val raceRepository: RaceRepository,
    private val cacheStore: CacheStore?,
) : BaseViewModel() {
    val eventIdData = MutableLiveData<Long>()

    /**
     * Observers get the DAO's LiveData for this id; the fetch launched alongside is not awaited,
     * so stored data shows first.
     */
    val eventData: LiveData<Event> = eventIdData.switchMap { eventId ->
        viewModelScope.launch { eventRepository.fetchEvent(eventId) }
        eventRepository.eventDao.getEvent(eventId)
    }

    /**
     * distinctUntilChanged skips re-emitting when an event update leaves the section list equal.
     */
    val sectionsData = Transformations.map(eventData, EventListMapper()).distinctUntilChanged()

    /**
     * switchMap drops the previous id's source, so results for an earlier id stop being delivered.
     */
    val participantsData = eventIdData.switchMap { eventId ->
        liveData {
            emit(participantsRepository.getParticipants(eventId))
        }
    }

    val racesData = eventIdData.switchMap { eventId ->
        liveData {
            emit(raceRepository.getRaces(eventId))
        }
    }
}
