package nu.veldezo.event_core.feature.profile.start_number

import ext.mirror
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import jb.AnalyticsEvent
import jb.AnalyticsEventParams
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.shared.data.network.Status
import s4.combineLatest
import tf.BaseViewModel
import wb.ProfileRepository
import app.following.TrackingScreenLogger
import yf.NetworkErrorHandler

/**
 * Holds the start-number entry flow: the typed number, the link state shown to the user, and
 * whether submitting is allowed.
 */
class ProfileStartNumberViewModel(
    private val profileRepository: ProfileRepository,
    private val analytics: TrackingScreenLogger,
) : BaseViewModel() {

    private val startNumber = MutableLiveData<String>()
    /**
     * Observers see only changes, so setting the same text twice emits once.
     */
    val startNumberData = startNumber.distinctUntilChanged()

    private val state = MutableLiveData<UiState>()
    val stateData: LiveData<UiState> = state

    private val isInputEnabled = MutableLiveData<Boolean>()
    val isInputEnabledData = isInputEnabled

    private val clearEvent = MutableLiveData<Boolean>()
    val clearEventData = clearEvent.mirror()

    /**
     * Submit is allowed with a non-empty number, or with an empty field once the profile is
     * already linked.
     */
    val canSubmit = combineLatest(startNumber, stateData).map { (startNumber, uiState) ->
        !startNumber.isNullOrEmpty() || uiState is UiState.Linked
    }

    fun applyProfile(profile: Profile) {
        state.value = when {
            // Relies on isLinked implying a participant; a null participant here throws.
            profile.isLinked -> UiState.Linked(profile.participant!!)
            // A number can only be entered when the event has a start number config and no
            // participant is attached yet.
            profile.eventSettings?.startNumberConfig != null && profile.participant == null -> UiState.Linkable
            else -> UiState.Unlinked
        }
    }

    fun requestClear() {
        clearEvent.value = true
    }

    fun setStartNumber(value: String) {
        startNumber.value = value
    }

    fun setInputEnabled(enabled: Boolean) {
        isInputEnabled.value = enabled
    }

    fun updateStartNumber() {
        viewModelScope.launch {
            startLoading()

            // Update settings
            val response = profileRepository.updateEventSettings(
                mapOf(
                    "event_settings" to mapOf(
                        "start_number" to startNumber.value
                    )
                )
            )
            when (response.status) {
                Status.SUCCESS -> {
                    val profile = response.data?.participant
                    analytics.sender.track(
                        AnalyticsEvent(
                            "connect_start_number_result_success",
                            AnalyticsEventParams.ScreenParams()
                        )
                    )
                    // A successful save only counts as linked if the returned participant carries
                    // the exact number that was sent; otherwise the input stays open.
                    state.value = if (profile != null && profile.startNumber == startNumber.value) {
                        UiState.Linked(profile)
                    } else {
                        UiState.Linkable
                    }
                }

                Status.ERROR -> {
                    // An error response without an error body changes no state, and loading still
                    // stops below.
                    response.error?.let {
                        analytics.sender.track(
                            AnalyticsEvent(
                                "connect_start_number_result_failure",
                                AnalyticsEventParams.ScreenParams()
                            )
                        )
                        val code = it.code
                        // Conflict and validation responses are shown inline through Invalid; any
                        // other code goes to the shared handler.
                        if (code == 409 || code == 422) {
                            state.value = UiState.Invalid(code)
                        } else {
                            NetworkErrorHandler.handle(it)
                        }
                    }
                }
            }

            stopLoading()
        }
    }

    private fun showLoading() {
        state.value = UiState.Loading
    }

    sealed interface UiState {
        object Unlinked : UiState
        object Linkable : UiState
        object Loading : UiState
        /**
         * Keeps the HTTP code so the UI can tell a 409 from a 422.
         */
        data class Invalid(val code: Int) : UiState
        data class Linked(val participant: Participant) : UiState
    }
}
