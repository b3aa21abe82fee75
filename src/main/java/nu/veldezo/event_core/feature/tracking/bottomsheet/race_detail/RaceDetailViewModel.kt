package nu.veldezo.event_core.feature.tracking.bottomsheet.race_detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.prefs.PreferenceStore
import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import ext.unwrap
import javax.inject.Inject
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.PoiCache
import nu.veldezo.event_core.data.model.Race
import repository.RaceRepository

/**
 * The race "raceId" of live tracking (without one, the last viewed race) with its points of
 * interest, loaded when the sheet opens.
 */
@HiltViewModel
class RaceDetailViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val raceRepository: RaceRepository,
) : BaseViewModel() {

    val raceId: Long = savedStateHandle.get<Long>("raceId")
        ?: PreferenceStore.defaultPreferences.getLong("last_viewed_race", -1L)

    val race: LiveData<Race> = raceRepository.getRace(raceId)

    /** The race's points of interest as last loaded. */
    val poiCache: LiveData<PoiCache> = raceRepository.poiDao.getPOIsCache(raceId, raceId)

    init {
        viewModelScope.launch {
            startLoading()
            raceRepository.retrievePois(raceId).unwrap()
            stopLoading()
        }
    }
}
