package nu.veldezo.event_core.feature.timetable

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import api.ProgramApi
import app.cache.TimetableCacheDao
import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import entities.TimetableCacheEntity
import ext.apiCall
import ext.unwrap
import javax.inject.Inject
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.data.model.TimetableItem
import repository.RaceRepository
import theme.ColorStatusTints
import timetable.TimetableData
import util.combineLatest

/**
 * The timetable (program) of the race "raceId" of the selected event. The items are cached per
 * race, so a cached timetable shows at once while the fresh one loads.
 */
@HiltViewModel
class TimetableViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val programApi: ProgramApi,
    private val timetableCacheDao: TimetableCacheDao,
    private val raceRepository: RaceRepository,
) : BaseViewModel() {

    val raceId: Long = savedStateHandle.get<Long>("raceId") ?: -1L

    /** The race, for its name and course. */
    val race: LiveData<Race> = raceRepository.getRace(raceId)

    /** The race's program items as cached; empty while nothing is cached. */
    val timetable: LiveData<List<TimetableItem>> = timetableCacheDao.getTimetable(raceId).map { it?.items.orEmpty() }

    /**
     * What the map shows: first the race's course, second the program items that have a place.
     * The map is shown only when there are such items.
     */
    val mapData: LiveData<TimetableData> = combineLatest(race, timetable).map { (race, items) ->
        TimetableData(
            race?.coordinates.orEmpty(),
            items.orEmpty().filter { it.latitude != null && it.longitude != null },
        )
    }

    init {
        refresh()
    }

    /** Loads the race (unless loaded already) and its program, which replaces the cached one. */
    fun refresh() {
        viewModelScope.launch {
            startLoading()
            raceRepository.loadRacesIfNeeded(raceId)
            val eventId = ColorStatusTints.getEventId() ?: -1L
            apiCall { programApi.getProgram(raceId, eventId) }.unwrap()?.let { items ->
                timetableCacheDao.insert(TimetableCacheEntity(raceId, items))
            }
            stopLoading()
        }
    }
}
