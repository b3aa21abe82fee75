package nu.veldezo.event_core.feature.profile.start_number

import ext.mirror
import events.EventLiveData
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.following.StartNumberAnalytics
import dagger.hilt.android.lifecycle.HiltViewModel
import ext.unwrap
import javax.inject.Inject
import analytics.AnalyticsEvent
import analytics.AnalyticsEventParams
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.shared.data.network.Status
import util.combineLatest
import base.BaseViewModel
import repository.ProfileRepository
import app.following.TrackingScreenLogger
import errors.NetworkErrorHandler

/**
 * Holds the start-number entry flow: the typed number, the link state shown to the user, and
 * whether submitting is allowed.
 */
@HiltViewModel
class ProfileStartNumberViewModel @Inject constructor(
    private val profileRepository: ProfileRepository,
    @StartNumberAnalytics val analytics: TrackingScreenLogger,
) : BaseViewModel() {

    private val startNumber = MutableLiveData<String>()
    /**
     * Observers see only changes, so setting the same text twice emits once.
     */
    val startNumberData = startNumber.distinctUntilChanged()

    private val state = MutableLiveData<UiState>()
    val stateData: LiveData<UiState> = state

    private val isInputEnabled = MutableLiveData<Boolean>()

    /** Whether the start number field has the focus (app/click/ClickHandler2 kind 5 reads it). */
    @JvmField
    val isFocused = MutableLiveData<Boolean>()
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

    /** Whether the typed number may be submitted: [canSubmit] (FragmentClickListener kinds 10, 18). */
    @JvmField
    val startNumberValid: LiveData<Boolean> = canSubmit

    /**
     * Checks the typed number: one that may not be submitted is shown as invalid, as a 422 reply is
     * (the field shakes and is emptied).
     */
    fun validate() {
        if (startNumberValid.value != true) state.value = UiState.Invalid(422)
    }

    /** true while a start number is linked: the submit button then reads Finish. */
    val isLinked: LiveData<Boolean> = stateData.map { it is UiState.Linked }

    private val finishEvent = EventLiveData<Boolean>()

    /**
     * Submitting while linked, with nothing new typed, finishes the screen. An event: a view
     * created again later does not receive it again.
     */
    val finishEventData: LiveData<Boolean> = finishEvent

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

    private val canContinue = MutableLiveData<Boolean>()

    /** Whether the profile setup may go on from the start number step. */
    val canContinueData: LiveData<Boolean> = canContinue

    fun setCanContinue(value: Boolean) {
        canContinue.value = value
    }

    private val connected = MutableLiveData<Boolean>()

    /** Whether the profile's event settings hold a start number (set by the start number observers). */
    val connectedData: LiveData<Boolean> = connected

    fun setConnected(value: Boolean) {
        connected.value = value
    }

    private val validated = MutableLiveData<Boolean>()

    /** Whether the typed start number has been checked; any edit clears it (FragmentObserver#9). */
    val validatedData: LiveData<Boolean> = validated

    fun setValidated(value: Boolean) {
        validated.value = value
    }

    /** Clears the typed start number (a taken or invalid one). */
    fun resetStartNumber() = requestClear()

    fun setStartNumber(value: String) {
        startNumber.value = value
    }

    fun setInputEnabled(enabled: Boolean) {
        isInputEnabled.value = enabled
    }

    /**
     * The submit button: links the typed number, or finishes when the linked number is kept (the
     * field is empty or holds the linked number).
     */
    fun submit() {
        val current = state.value
        val typed = startNumber.value
        if (current is UiState.Linked && (typed.isNullOrEmpty() || typed == current.participant.startNumber)) {
            finishEvent.value = true
        } else {
            updateStartNumber()
        }
    }

    /** The connect button of the profile setup page: the same as [submit]. */
    fun connect() = submit()

    /**
     * A start number handed over from another screen (MainViewModel.MainEvent.HandleNewStartNumber):
     * filled in, and linked at once when [activate].
     */
    @Suppress("UNUSED_PARAMETER")
    fun handleNewStartNumber(listId: Int, raceId: String, startNumber: String, eventId: Long, activate: Boolean) {
        setStartNumber(startNumber)
        if (activate) updateStartNumber()
    }

    /** Unlinks the start number from the profile in the selected event. */
    suspend fun disconnect() {
        startLoading()
        profileRepository.unlinkStartNumber().unwrap()?.let { applyProfile(it) }
        stopLoading()
    }

    fun updateStartNumber() {
        viewModelScope.launch {
            startLoading()
            val previous = state.value
            showLoading()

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
                    // An error response without an error body restores the state before the
                    // request, and loading still stops below.
                    if (response.error == null) state.value = previous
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
                            state.value = previous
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
        data class Invalid(@JvmField val code: Int) : UiState
        data class Linked(@JvmField val participant: Participant) : UiState
    }
}
