package observers

import ext.unwrap
import nu.veldezo.event_core.feature.tracking.TrackingViewModel

/**
 * Fetches the live passings.
 * See [LivePassingRepository.retrievePassings].
 *
 * Implemented for [TrackingViewModel.retrievePassings].
 */
class RetrievePassingsCoroutine(
    private val viewModel: TrackingViewModel,
) {

    suspend fun run() {
        // The unwrapped value is dropped, so this runs only for the fetch itself.
        viewModel.livePassingRepository.retrievePassings().unwrap()
    }

}
