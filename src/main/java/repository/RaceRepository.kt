package repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import api.RaceApi
import app.prefs.PreferenceStore
import ext.apiCall
import javax.inject.Inject
import javax.inject.Singleton
import nu.veldezo.event_core.data.model.Poi
import nu.veldezo.event_core.data.model.PoiCache
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.data.model.RaceState
import resource.Resource
import theme.ColorStatusTints

/**
 * The races of the events, each race by id ([raceDao]), and the points of interest of each race
 * ([poiDao]).
 */
@Singleton
class RaceRepository @Inject constructor(
    private val raceApi: RaceApi,
) {
    val raceDao = RaceDao()

    val poiDao = PoiDao()

    /** The race; no value until it is loaded. */
    fun getRace(raceId: Long): LiveData<Race> = raceDao.getRace(raceId)

    /** The races of the selected event, as last loaded. */
    fun races(): LiveData<List<Race>> = raceDao.races(selectedEventId())

    /** Loads the races of the selected event. */
    suspend fun refreshRaces(): Resource<List<Race>> = fetchRaces(ColorStatusTints.getEventId(), true)

    /**
     * Loads the races of the event, with their routes and timing loops when [withDetails] is set.
     * Without an id (no event selected) it asks for event -1, which is unknown.
     */
    suspend fun fetchRaces(eventId: Long?, withDetails: Boolean): Resource<List<Race>> {
        val id = eventId ?: -1L
        val result = apiCall {
            if (withDetails) raceApi.getRacesWithInclude(id, "route,timelines") else raceApi.getRaces(id)
        }
        result.data?.let { raceDao.save(id, it) }
        return result
    }

    /** Same as [fetchRaces]. */
    suspend fun retrieveRaces(eventId: Long?, withDetails: Boolean): Resource<List<Race>> =
        fetchRaces(eventId, withDetails)

    /** Loads the races of the event, by default the selected one. */
    suspend fun getRaces(eventId: Long? = ColorStatusTints.getEventId()): Resource<List<Race>> =
        fetchRaces(eventId, true)

    /** Loads the race of the selected event with its route. */
    suspend fun fetchRace(raceId: Long): Resource<Race> {
        val result = apiCall { raceApi.getRace(raceId, selectedEventId()) }
        result.data?.let { raceDao.save(it) }
        return result
    }

    /** Loads the races of the selected event unless the race is loaded already. */
    suspend fun loadRacesIfNeeded(raceId: Long) {
        if (raceDao.getRaceNow(raceId) == null) fetchRaces(ColorStatusTints.getEventId(), true)
    }

    /** Loads the points of interest of the race of the selected event into [poiDao]. */
    suspend fun retrievePois(raceId: Long): Resource<List<Poi>> {
        val result = apiCall { raceApi.getRaceMarkers(raceId, selectedEventId()) }
        result.data?.let { poiDao.save(PoiCache(raceId, it)) }
        return result
    }

    /** The state of the last viewed race (preference "last_viewed_race"), as last loaded. */
    fun getLiveRaceState(): LiveData<RaceState?> = raceDao.allRaces().map { races ->
        val lastViewed = PreferenceStore.defaultPreferences.getLong("last_viewed_race", -1L)
        races.firstOrNull { it.id == lastViewed }?.state
    }
}

/** The races loaded so far, by id and by event. */
class RaceDao {
    private val races = LiveDataCache<Long, Race>()
    private val eventRaces = LiveDataCache<Long, List<Race>>()
    private val all = LiveDataCache<Unit, List<Race>>()

    fun getRace(raceId: Long): LiveData<Race> = races.get(raceId)

    fun getRaceNow(raceId: Long): Race? = races.value(raceId)

    fun races(eventId: Long): LiveData<List<Race>> = eventRaces.get(eventId)

    fun allRaces(): LiveData<List<Race>> = all.get(Unit)

    fun save(race: Race) {
        races.put(race.id, race)
        all.put(Unit, races.values())
    }

    fun save(eventId: Long, list: List<Race>) {
        list.forEach { races.put(it.id, it) }
        eventRaces.put(eventId, list)
        all.put(Unit, races.values())
    }
}

/** The points of interest loaded so far, by race. */
class PoiDao {
    private val pois = LiveDataCache<Long, PoiCache>()

    /**
     * The points of interest of the race [raceId]; with no race (-1) those of [lastViewedRaceId].
     */
    fun getPOIsCache(raceId: Long, lastViewedRaceId: Long): LiveData<PoiCache> =
        pois.get(if (raceId != -1L) raceId else lastViewedRaceId)

    fun save(poiCache: PoiCache) = pois.put(poiCache.raceId, poiCache)
}
