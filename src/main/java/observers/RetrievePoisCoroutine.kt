package observers

import ext.unwrap
import nu.veldezo.event_core.feature.tracking.TrackingViewModel

/**
 * Fetches all map POIs for a race.
 * See [RaceRepository.retrievePois].
 *
 * Implemented for [TrackingViewModel.retrievePois].
 */
class RetrievePoisCoroutine(
    private val viewModel: TrackingViewModel,
    private val raceId: Long,
) {

    suspend fun run() {
        // raceId is passed on as given; no check is made on it here.
        viewModel.raceRepository.retrievePois(raceId).unwrap()
    }
}
