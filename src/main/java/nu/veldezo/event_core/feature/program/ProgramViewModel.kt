package nu.veldezo.event_core.feature.program

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Race
import tf.BaseViewModel
import explore.ScreenViewTracker
import wb.RaceRepository

class ProgramViewModel(
    private val raceRepository: RaceRepository,
    val settings: ScreenViewTracker,
) : BaseViewModel() {

    val races: LiveData<List<Race>> = raceRepository.races()

    init {
        // Runs once per ViewModel, so a configuration change does not fetch again; results arrive
        // through races.
        viewModelScope.launch {
            raceRepository.refreshRaces()
        }
    }
}
