package nu.veldezo.event_core.feature.profile.setup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import theme.ColorStatusTints
import dagger.hilt.android.lifecycle.HiltViewModel
import ext.setEventTrue
import ext.unwrap
import features.FeatureFlags
import javax.inject.Inject
import kotlinx.coroutines.launch
import events.EventLiveData
import nu.veldezo.event_core.data.model.EventSettings
import nu.veldezo.event_core.data.model.ProfileRole
import nu.veldezo.event_core.global.Feature
import repository.ProfileRepository

@HiltViewModel
class ProfileSetupViewModel @Inject constructor(
    private val profileRepository: ProfileRepository
) : BaseViewModel() {

    /** The role picked on the role page; none until one is picked. */
    val role = MutableLiveData<ProfileRole?>()

    /** The role page's Next is enabled once a role is picked. */
    val roleSelected: LiveData<Boolean> = role.map { it != null }

    private val currentPageData = MutableLiveData(0)
    val currentPage: MutableLiveData<Int> = currentPageData

    /** Same as [currentPage]: the index of the setup step shown, from 0. */
    @JvmField
    val step: LiveData<Int> = currentPageData

    private val navigationEventMutable = EventLiveData<Boolean>()
    val navigationEvent: EventLiveData<Boolean> = navigationEventMutable

    /** Back is shown on every page but the first. */
    val state: LiveData<State> = currentPage.map { State(showBack = it != 0) }

    private var setupMarked = false

    /**
     * Connecting never advances the page here. It either updates the profile settings or fires the
     * navigation event; once the settings are saved the event fires too, and the setup is left.
     */
    fun connectOrSkip(connect: Boolean) {
        if (connect) {
            if (ColorStatusTints.isSupported()) viewModelScope.launch {
                profileRepository.updateProfileSettings(hasConnectedProfile = true)
                // The setup is done once the profile is marked as connected: leave it.
                navigationEventMutable.setEventTrue()
            }
            else navigationEventMutable.setEventTrue()
        } else {
            advancePage()
        }
    }

    fun setCurrentPage(page: Int) {
        // Equal values are skipped so page observers are not notified again.
        if (currentPageData.value != page) currentPageData.value = page
    }

    /**
     * A null page counts as 0, so this moves to page 1.
     */
    fun advancePage() = setCurrentPage((currentPage.value ?: 0) + 1)

    /** Back one page; nothing on the first page. */
    fun goBack() {
        val page = currentPage.value ?: 0
        if (page != 0) setCurrentPage(page - 1)
    }

    /**
     * Marks the profile of the selected event as set up (has_connected_profile), once per setup, so
     * that the setup is not offered again for the event.
     */
    fun setProfileSetupSet() {
        if (setupMarked || !ColorStatusTints.hasEvent()) return
        setupMarked = true
        viewModelScope.launch { profileRepository.updateProfileSettings(hasConnectedProfile = true) }
    }

    fun selectRole(role: ProfileRole) {
        this.role.value = role
    }

    /** The start number entered on the start-number page, once it is valid. */
    val startNumber = MutableLiveData<String>()

    fun setStartNumber(value: String) {
        startNumber.value = value
    }

    /** The start-number page's Next (or Finish on the last page), once the number is linked. */
    fun submit(isLastPage: Boolean) = connectOrSkip(isLastPage)

    /** Stores the notification switches of the event's profile. */
    suspend fun saveSettings(settings: EventSettings) {
        if (!ColorStatusTints.hasEvent()) return
        startLoading()
        profileRepository.updateEventSettings(
            mapOf(
                "event_settings" to mapOf(
                    "general_updates" to settings.generalUpdates,
                    "tracking_updates" to settings.trackingUpdates,
                ),
            ),
        ).unwrap()
        stopLoading()
    }

    /** The notifications page's Next (Finish on the last page): stores the switches, then goes on. */
    fun completeNotifications(generalUpdates: Boolean, liveTrackingUpdates: Boolean, isLastPage: Boolean) {
        viewModelScope.launch {
            saveSettings(EventSettings(null, null, false, generalUpdates, liveTrackingUpdates, false))
            connectOrSkip(isLastPage)
        }
    }

    /**
     * The GPS page's "go on" once location is on and permitted: turns on the profile's GPS tracking
     * in the event (when the feature is on), then goes on.
     */
    fun onGpsStepCompleted(isLastPage: Boolean) {
        viewModelScope.launch {
            if (ColorStatusTints.hasEvent() && FeatureFlags.isEnabled(Feature.GPS_TRACKING)) {
                startLoading()
                profileRepository.updateEventSettings(mapOf("event_settings" to mapOf("use_gps" to true))).unwrap()
                stopLoading()
            }
            connectOrSkip(isLastPage)
        }
    }

    data class State(val showBack: Boolean)
}
