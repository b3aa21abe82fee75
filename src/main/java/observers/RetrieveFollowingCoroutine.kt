package observers

import ext.unwrap
import nu.veldezo.event_core.feature.tracking.TrackingViewModel

/**
 * Fetches all followed racers.
 * See [ParticipantsRepository.retrieveFollowing].
 *
 * Implemented for [TrackingViewModel.retrieveFollowing].
 */
class RetrieveFollowingCoroutine(
    private val viewModel: TrackingViewModel,
) {

    suspend fun run() {
        // The unwrapped value is dropped, so this runs only for the fetch itself.
        viewModel.participantsRepository.retrieveFollowing().unwrap()
    }
}
