package repository

import androidx.lifecycle.LiveData
import api.EventApi
import api.ParticipantApi
import app.prefs.PreferenceStore
import com.squareup.moshi.Moshi
import ext.apiCall
import ext.unwrap
import filter.EventFilter
import javax.inject.Inject
import javax.inject.Singleton
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.EventsOverview
import nu.veldezo.event_core.data.model.FollowingResponse
import nu.veldezo.shared.data.model.PagedCollection
import resource.Resource
import theme.ColorStatusTints

/**
 * The events: the list, search and filter, each event by id ([eventDao]), the saved (favourite)
 * events ([savedEventsDao]), and the selected event ([store]).
 */
@Singleton
class EventRepository @Inject constructor(
    private val eventApi: EventApi,
    private val participantApi: ParticipantApi,
    private val moshi: Moshi,
) {
    val eventDao = EventDao()

    val savedEventsDao = SavedEventsDao()

    val store = EventStore(eventDao)

    /** The first page of all events. */
    suspend fun getEvents(): PagedCollection<Event> = eventApi.getEvents().also { eventDao.save(it.items) }

    /** The page of events at [url] (a next or previous link). */
    suspend fun getEventPage(url: String): PagedCollection<Event> =
        eventApi.getEventPageByUrl(url).also { eventDao.save(it.items) }

    /** The events overview: the sections of the events screen. */
    suspend fun getEventsOverview(): EventsOverview = eventApi.getEventsOverview()

    /**
     * The first page of the events that match [filter] (all events without one). The filter goes
     * to the API as its JSON in the "filters" query value. A failed call is reported and gives an
     * empty page.
     */
    suspend fun searchEvents(filter: EventFilter?): PagedCollection<Event> {
        val page = apiCall {
            if (filter == null) {
                eventApi.getEvents()
            } else {
                eventApi.getFilteredEvents(moshi.adapter(EventFilter::class.java).toJson(filter))
            }
        }.unwrap() ?: return PagedCollection()
        eventDao.save(page.items)
        return page
    }

    /**
     * Loads the event with its details into [eventDao]; the selected event also becomes
     * ColorStatusTints.event. Without an id (none selected) it asks for event -1, which is unknown.
     */
    suspend fun fetchEvent(eventId: Long?): Resource<Event> {
        val result = apiCall { eventApi.getEventWithDetails(eventId ?: -1L) }
        result.data?.let {
            eventDao.save(listOf(it))
            if (it.id == PreferenceStore.getSelectedEventId()) ColorStatusTints.event.postValue(it)
        }
        return result
    }

    /** Loads the followed participants of every event, with the events they take part in. */
    suspend fun loadParticipants(): Resource<FollowingResponse> = apiCall { participantApi.getFollowingEvents() }

    /** Loads every page of the saved events into [savedEventsDao]. */
    suspend fun refreshSavedEvents(): Resource<List<Event>> {
        val result = apiCall {
            val events = mutableListOf<Event>()
            var page = eventApi.getFavoriteEvents()
            events += page.items
            while (true) {
                val next = page.pagination?.links?.next ?: break
                page = eventApi.getEventPageByUrl(next)
                events += page.items
            }
            events.toList()
        }
        result.data?.let {
            eventDao.save(it)
            savedEventsDao.save(it)
        }
        return result
    }
}

/** The events loaded so far, by id. */
class EventDao {
    private val events = LiveDataCache<Long, Event>()

    /** The event; no value until it is loaded. */
    fun getEvent(eventId: Long): LiveData<Event> = events.get(eventId)

    fun getEventNow(eventId: Long): Event? = events.value(eventId)

    fun save(list: List<Event>) = list.forEach { events.put(it.id, it) }
}

/** The saved (favourite) events as last loaded. */
class SavedEventsDao {
    private val saved = LiveDataCache<Unit, List<Event>>()

    fun getSavedEvents(): LiveData<List<Event>> = saved.get(Unit)

    fun save(events: List<Event>) = saved.put(Unit, events)
}

/** The selected event. */
class EventStore(private val eventDao: EventDao) {

    /**
     * Selects the event (stored as the preference "selected_event_id"); when it is loaded it
     * becomes ColorStatusTints.event at once, else fetchEvent brings it there.
     */
    fun select(eventId: Long?) {
        PreferenceStore.setSelectedEventId(eventId)
        eventId?.let { eventDao.getEventNow(it) }?.let { ColorStatusTints.event.postValue(it) }
    }
}
