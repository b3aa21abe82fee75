package observers

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import nu.veldezo.event_core.feature.tracking.TrackingViewModel

/**
 * Starts polling for passings by launching [PollPassingsCoroutine] in [viewModelScope],
 * unless polling has already been started.
 */
class StartPollingAction(
    private val viewModel: TrackingViewModel,
) : Function0<Unit> {

    override fun invoke() {
        // The stored Job serves as the started flag: once it is non-null, later calls launch
        // nothing, even if that job has finished.
        if (viewModel.pollingJob == null) {
            viewModel.pollingJob = viewModel.viewModelScope.launch {
                PollPassingsCoroutine(viewModel).run()
            }
        }
    }

}
