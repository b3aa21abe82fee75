/*
 * Exposes the repository's race LiveData as it is and asks the repository for a refresh once per
 * view-model instance. The refresh runs in viewModelScope, so it is cancelled if the view model is
 * cleared first.
 */
package nu.veldezo.event_core.feature.race_list

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Race
import repository.RaceRepository

/**
 * The races of the selected event, loaded again when the sheet opens.
 */
@HiltViewModel
class RaceListViewModel @Inject constructor(
    raceRepository: RaceRepository,
) : BaseViewModel() {

    val races: LiveData<List<Race>> = raceRepository.races()

    init {
        viewModelScope.launch {
            raceRepository.refreshRaces()
        }
    }
}
