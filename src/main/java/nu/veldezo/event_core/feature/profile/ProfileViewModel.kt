package nu.veldezo.event_core.feature.profile

import analytics.AnalyticsEvent
import analytics.AnalyticsEventParams
import analytics.AnalyticsSender
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import auth.Session
import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import theme.ColorStatusTints
import events.EventLiveData
import explore.ScreenViewTracker
import ext.mirrorBoolean
import ext.setEventTrue
import ext.setTrue
import ext.unwrap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.prefs.PreferenceStore
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.ListUpdate
import repository.ProfileRepository
import state.ProfileState

/**
 * The profile tab, shared by ProfileFragment and the child screen it shows (anonymous, global or
 * event profile): the signed-in profile, its events or its activity in the selected event, and
 * the triggers of the profile's buttons.
 */
@HiltViewModel
class ProfileViewModel @Inject constructor(
    private val profileRepository: ProfileRepository,
    analyticsSender: AnalyticsSender,
) : BaseViewModel() {

    /** Profile taps are logged through the profile screen's tracker. */
    @JvmField
    val analytics = ScreenViewTracker(analyticsSender, 2)

    private val isLoadingMutable = MutableLiveData<Boolean>()
    val isLoading = isLoadingMutable.mirrorBoolean()

    // The triggers are one-off events: a screen that comes back (its view made again) must not
    // act on a tap it already handled.
    private val logoutTriggerMutable = EventLiveData<Boolean>()
    val logoutTrigger: LiveData<Boolean> = logoutTriggerMutable

    /** Set by the create-account button (app/click/ClickHandler2 kind 2 sets it as well). */
    @JvmField
    val createAccountTriggerMutable = EventLiveData<Boolean>()
    val createAccountTrigger: LiveData<Boolean> = createAccountTriggerMutable

    private val showConnectMutable = MutableLiveData<Boolean>()
    val showConnect = showConnectMutable.mirrorBoolean()

    private val isVisibleMutable = MutableLiveData<Boolean>()
    val isVisible = isVisibleMutable.mirrorBoolean()

    private val isEnabledMutable = MutableLiveData<Boolean>()
    val isEnabled = isEnabledMutable.mirrorBoolean()

    private val isConnectedMutable = MutableLiveData<Boolean>()
    val isConnected = isConnectedMutable.mirrorBoolean()

    private val connectTriggerMutable = EventLiveData<Boolean>()
    val connectTrigger: LiveData<Boolean> = connectTriggerMutable

    private val settingsTriggerMutable = EventLiveData<Boolean>()
    val settingsTrigger: LiveData<Boolean> = settingsTriggerMutable

    private val profileLoadingMutable = MutableLiveData(false)
    val profileLoading: MutableLiveData<Boolean> = profileLoadingMutable

    val profileState = profileRepository.profile().distinctUntilChanged()

    private val updatesMutable = MutableLiveData<List<ListUpdate>>()
    val updates: MutableLiveData<List<ListUpdate>> = updatesMutable

    private val eventsMutable = MutableLiveData<List<Event>>()
    val events: MutableLiveData<List<Event>> = eventsMutable

    private val showErrorEvent = EventLiveData<Boolean>()
    val showErrorEventLive: EventLiveData<Boolean> = showErrorEvent

    private val showSuccessEvent = EventLiveData<Boolean>()
    val showSuccessEventLive: EventLiveData<Boolean> = showSuccessEvent

    fun retrieveProfile(
        showLoading: Boolean = false,
        onComplete: (() -> Unit)? = null,
    ) {
        // When logged out nothing runs: onComplete is never called and no loading state changes.
        if (Session.isLoggedIn()) {
            viewModelScope.launch {
                when {
                    // The flag set here must be the one cleared after the fetch, otherwise a
                    // loading indicator stays on.
                    showLoading -> profileLoadingMutable.value = true
                    else -> startLoading()
                }

                // A null result emits neither event and skips onComplete, but loading is still
                // cleared afterwards.
                profileRepository.fetchProfile().unwrap()?.also { state ->
                    // Choose which of the two profile events to emit for the returned state
                    val isError = if (ColorStatusTints.useEventSettings()) {
                        // With event settings on, only a missing registration counts as an error,
                        // whether the state is Complete or Incomplete.
                        state.profile.eventSettings?.registration == null
                    } else {
                        when (state) {
                            is ProfileState.Incomplete -> true
                            is ProfileState.Complete -> false
                        }
                    }

                    when {
                        isError -> showErrorEvent.setEventTrue()
                        else -> showSuccessEvent.setEventTrue()
                    }

                    onComplete?.invoke()
                }

                when {
                    showLoading -> profileLoadingMutable.value = false
                    else -> stopLoading()
                }
            }
        }
    }

    fun trackProfileView(isLoggedIn: Boolean) {
        analytics.tracker.send(AnalyticsEvent("profile_view", AnalyticsEventParams.LoggedIn(isLoggedIn)))
    }

    fun retrieveEvents() {
        viewModelScope.launch {
            // A null result leaves the previous list in place.
            profileRepository.fetchEvents().unwrap()?.also { result ->
                eventsMutable.value = result
            }
        }
    }

    fun onConnectClicked() {
        analytics.tracker.send(
            AnalyticsEvent("profile_click_connect_start_number", AnalyticsEventParams.Default(null, 3)),
        )
        setTrue(connectTriggerMutable)
    }

    fun onLogoutClicked() {
        analytics.tracker.send(AnalyticsEvent("profile_click_logout", AnalyticsEventParams.Default(null, 3)))
        setTrue(logoutTriggerMutable)
    }

    fun onSettingsClicked() {
        analytics.tracker.send(AnalyticsEvent("profile_click_settings", AnalyticsEventParams.Default(null, 3)))
        setTrue(settingsTriggerMutable)
    }

    /** Set by the log-in button of the signed-out profile; the profile screen opens the log-in. */
    @JvmField
    val loginRequested = EventLiveData<Boolean>()

    /** Set by the QR code button of the event profile; the profile screen opens the QR code sheet. */
    @JvmField
    val qrCodeTrigger = EventLiveData<Boolean>()

    /** The settings button, shown on every profile screen. */
    fun onButtonClick() = onSettingsClicked()

    /** The log-out button of the signed-in profile screens. */
    fun onActionClick() = onLogoutClicked()

    /** Pull to refresh: the profile, then its events (global) or its activity (event). */
    fun refresh() {
        retrieveProfile(showLoading = true) {
            if (ColorStatusTints.hasEvent()) retrieveActivity() else retrieveEvents()
        }
    }

    /** The profile's activity in the selected event; a failed load leaves the previous list. */
    fun retrieveActivity() {
        viewModelScope.launch {
            profileRepository.fetchActivity().unwrap()?.also { result ->
                updatesMutable.value = result
            }
        }
    }

    /** Logs out after the user confirmed it: the session ends and the account's cached data go. */
    suspend fun logout() {
        startLoading()
        profileRepository.logout()
        Session.end()
        withContext(Dispatchers.IO) { PreferenceStore.cache.clearAllTables() }
        stopLoading()
    }

    /**
     * Declared after all properties on purpose. viewModelScope starts on the immediate main
     * dispatcher, so the fetch can run inside this block and needs every LiveData already
     * initialised. This first fetch uses startLoading, not the profileLoading flag.
     */
    init {
        retrieveProfile()
    }
}
