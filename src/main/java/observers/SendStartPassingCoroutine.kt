package observers

import nu.veldezo.event_core.feature.tracking.TrackingViewModel
import nu.veldezo.shared.data.network.Status
import reporting.ErrorReporter
import java.time.ZonedDateTime

/**
 * Sends a start passing with the given passing time and reset value.
 * A conflict (409) is passed to [onConflict], other errors are reported.
 * See [ParticipantsRepository.startPassingRequest].
 *
 * Implemented for [TrackingViewModel.sendStartPassing].
 */
class SendStartPassingCoroutine(
    private val viewModel: TrackingViewModel,
    private val startRequest: ParticipantsData,
    private val passingTime: ZonedDateTime,
    private val reset: Boolean,
    private val onSuccess: () -> Unit,
    private val onConflict: () -> Unit,
) {

    suspend fun run() {
        val result = viewModel.participantsRepository.startPassingRequest(
            startRequest.participant.id,
            mapOf("passing_time" to passingTime, "reset" to reset)
        )

        // Only SUCCESS and ERROR are handled; any other status calls neither callback.
        when (result.status) {
            Status.SUCCESS -> onSuccess()
            // An ERROR with no error object is ignored, so neither callback runs and nothing is
            // reported.
            Status.ERROR -> result.error?.let {
                when (it.code) {
                    // HTTP 409 goes to onConflict instead of the reporter.
                    409 -> {
                        onConflict()
                    }

                    else -> ErrorReporter.report(it)
                }
            }

            else -> {}
        }

    }
}
