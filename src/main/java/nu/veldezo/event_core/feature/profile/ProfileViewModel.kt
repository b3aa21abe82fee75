package nu.veldezo.event_core.feature.profile

import analytics.AnalyticsEvent
import analytics.AnalyticsEventParams
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.a1_2
import androidx.lifecycle.viewModelScope
import auth.Session
import base.BaseViewModel
import config.ColorStatusTints
import event.EventLiveData
import explore.ScreenViewTracker
import ext.mirrorBoolean
import ext.setEventTrue
import ext.setTrue
import ext.unwrap
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.ListUpdate
import repository.ProfileRepository
import state.ProfileState

class ProfileViewModel(
    private val profileRepository: ProfileRepository,
    private val analytics: ScreenViewTracker,
) : BaseViewModel() {

    private val isLoadingMutable = MutableLiveData<Boolean>()
    val isLoading = isLoadingMutable.mirrorBoolean()

    private val logoutTriggerMutable = MutableLiveData<Boolean>()
    val logoutTrigger = logoutTriggerMutable.mirrorBoolean()

    private val hasEventsMutable = MutableLiveData<Boolean>()
    val hasEvents = hasEventsMutable.mirrorBoolean()

    private val showConnectMutable = MutableLiveData<Boolean>()
    val showConnect = showConnectMutable.mirrorBoolean()

    private val isVisibleMutable = MutableLiveData<Boolean>()
    val isVisible = isVisibleMutable.mirrorBoolean()

    private val isEnabledMutable = MutableLiveData<Boolean>()
    val isEnabled = isEnabledMutable.mirrorBoolean()

    private val isConnectedMutable = MutableLiveData<Boolean>()
    val isConnected = isConnectedMutable.mirrorBoolean()

    private val connectTriggerMutable = MutableLiveData<Boolean>()
    val connectTrigger = connectTriggerMutable.mirrorBoolean()

    private val settingsTriggerMutable = MutableLiveData<Boolean>()
    val settingsTrigger = settingsTriggerMutable.mirrorBoolean()

    private val profileLoadingMutable = MutableLiveData(false)
    val profileLoading: MutableLiveData<Boolean> = profileLoadingMutable

    val profileState = a1_2.a(profileRepository.profile())

    private val updatesMutable = MutableLiveData<List<ListUpdate>>()
    val updates: MutableLiveData<List<ListUpdate>> = updatesMutable

    private val eventsMutable = MutableLiveData<List<Event>>()
    val events: MutableLiveData<List<Event>> = eventsMutable

    private val showErrorEvent = EventLiveData<Boolean>(3)
    val showErrorEventLive: EventLiveData<Boolean> = showErrorEvent

    private val showSuccessEvent = EventLiveData<Boolean>(3)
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
                    showLoading -> profileLoadingMutable.m(true)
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
                    showLoading -> profileLoadingMutable.m(false)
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
                eventsMutable.m(result)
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

    /**
     * Declared after all properties on purpose. viewModelScope starts on the immediate main
     * dispatcher, so the fetch can run inside this block and needs every LiveData already
     * initialised. This first fetch uses startLoading, not the profileLoading flag.
     */
    init {
        retrieveProfile()
    }
}
