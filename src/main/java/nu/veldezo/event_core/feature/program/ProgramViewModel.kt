/*
 * Backs the program sheet: it exposes the repository's race LiveData and asks the repository once,
 * on creation, to refresh the races.
 */
package nu.veldezo.event_core.feature.program

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsSender
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Race
import base.BaseViewModel
import explore.ScreenViewTracker
import repository.RaceRepository

@HiltViewModel
class ProgramViewModel @Inject constructor(
    val raceRepository: RaceRepository,
    analyticsSender: AnalyticsSender,
) : BaseViewModel() {

    /** Logs "program_view". */
    val analytics = ScreenViewTracker(analyticsSender, 3)

    val races: LiveData<List<Race>> = raceRepository.races()

    init {
        // Runs in viewModelScope, so a refresh that is still pending is cancelled when the view
        // model is cleared.
        viewModelScope.launch {
            raceRepository.refreshRaces()
        }
    }
}
