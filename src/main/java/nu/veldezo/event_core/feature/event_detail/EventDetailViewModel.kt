/*
 * Setting eventIdData restarts every stream below through switchMap. The event is read from the
 * DAO while a fetch for the same id runs in viewModelScope. Sections come from that event.
 * Participants and races are loaded once per id, and races are then reduced to their distinct
 * sports.
 */
package nu.veldezo.event_core.feature.event_detail

import analytics.AnalyticsSender
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import cache.CacheStore
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.data.model.Sport
import repository.EventRepository
import repository.ParticipantSource
import repository.RaceRepository
import tracking.AnalyticsManager

@HiltViewModel
class EventDetailViewModel @Inject constructor(
    private val eventRepository: EventRepository,
    private val participantsRepository: ParticipantSource,
    private val raceRepository: RaceRepository,
    private val cacheStore: CacheStore?,
    @JvmField val analytics: AnalyticsManager,
) : BaseViewModel() {
    /** The sender of [analytics]. */
    @JvmField
    val tracker: AnalyticsSender = analytics.client

    val eventIdData = MutableLiveData<Long>()

    /**
     * Each id set here, even a repeated one, launches a fetch that is not cancelled when the id
     * changes. Observers see only the DAO LiveData for the newest id.
     */
    val eventData: LiveData<Event> = eventIdData.switchMap { eventId ->
        viewModelScope.launch { eventRepository.fetchEvent(eventId) }
        eventRepository.eventDao.getEvent(eventId)
    }

    /** Same as [eventData]. */
    @JvmField
    val event: LiveData<Event> = eventData

    /**
     * The mapper is built once, and only a sections list that differs by equals is passed on.
     */
    val sectionsData = eventData.map(EventListMapper()::apply).distinctUntilChanged()

    val participantsData = eventIdData.switchMap { eventId ->
        liveData {
            // A result with null data shows as an empty list, the same as an event with no
            // participants.
            emit(participantsRepository.getParticipants(eventId).data.orEmpty())
        }
    }

    val racesData = eventIdData.switchMap { eventId ->
        liveData {
            emit(raceRepository.getRaces(eventId).data.orEmpty())
        }
    }

    /** The sports of the event's races, each once, in the order of the races. */
    val sportsData: LiveData<List<Sport>> = racesData.map { races: List<Race> -> races.map { it.sport }.distinct() }
}
