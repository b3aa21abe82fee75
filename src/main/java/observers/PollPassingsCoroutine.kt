package observers

import logging.Logger
import ext.unwrap
import kotlinx.coroutines.delay
import nu.veldezo.event_core.feature.tracking.TrackingViewModel

/**
 * Waits for one minute, then fetches the passings.
 * This is repeated indefinitely.
 *
 * Implemented for [TrackingViewModel.pollPassings].
 */
class PollPassingsCoroutine(
    private val viewModel: TrackingViewModel,
) {

    suspend fun run() {
        Logger.log("POLLING: TRIGGERED")

        // The first fetch comes after a minute, not at once; the loop never ends, so only
        // cancelling the coroutine stops it.
        delay(60_000)

        while (true) {
            Logger.log("POLLING: FETCHING")

            viewModel.livePassingRepository.retrievePassings().unwrap()

            Logger.log("POLLING: TRIGGERED")

            delay(60_000)
        }
    }
}
