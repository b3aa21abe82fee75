/*
 * Fetches the races for the event id from ColorStatusTints through the view model's race
 * repository.
 */
package observers

import ext.unwrap
import config.ColorStatusTints
import nu.veldezo.event_core.feature.tracking.TrackingViewModel

/**
 * Fetches the races.
 * See [RaceRepository.retrieveRaces].
 *
 * Implemented for [TrackingViewModel.retrieveRaces].
 */
class RetrieveRacesCoroutine(
    private val viewModel: TrackingViewModel,
) {

    suspend fun run() {
        // The unwrapped result is discarded, so run returns nothing to the caller.
        viewModel.raceRepository.retrieveRaces(ColorStatusTints.getEventId(), true).unwrap()
    }
}
