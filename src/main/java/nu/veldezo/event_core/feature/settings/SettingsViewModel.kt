package nu.veldezo.event_core.feature.settings

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.navigation.NavDirections
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import ext.apiCall
import kotlinx.coroutines.delay
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import app.settings.GpsItemBuilder
import app.settings.LiveTrackingItemBuilder
import com.mylaps.eventapp.granfondohincapieseries.R
import config.EventConfig
import dependency.SettingsDependency
import events.EventLiveData
import ext.debounce
import ext.errorOrNull
import ext.unwrap
import items.SettingsData
import nu.veldezo.event_core.data.model.SettingsItem
import util.combineLatest as combine
import resource.Resource as ApiResponse
import nu.veldezo.event_core.data.model.EventSettings
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.data.model.SettingsButtonAction
import nu.veldezo.event_core.data.model.SettingsSwitchAction
import nu.veldezo.event_core.global.Feature
import repository.ProfileRepository
import repository.SettingsRepository

/**
 * Builds the settings screen items from the signed-in profile and the event settings, rebuilding
 * them whenever either source changes.
 */
@HiltViewModel
class SettingsViewModel @Inject constructor(
    internal val profileRepository: ProfileRepository,
    internal val settingsRepository: SettingsRepository,
    val dependency: SettingsDependency
) : BaseViewModel() {

    private val profile = MediatorLiveData<Profile>()
    private val settings = MediatorLiveData<SettingsData>()

    /**
     * Emits a pair of the latest profile and settings whenever either one changes, so one may
     * still be null.
     */
    private val combined = profile.combine(settings)

    val settingItems = combined.map { (profile, settings) ->
        // Observer gets triggered on each source change, so ignore these changes until all data loaded
        if (profile == null && settings == null && EventConfig.isEventSelected()) {
            // Without a selected event, the list is built even when both values are null.
            emptyList<SettingsItem>()
        } else {
            // Debounced by 200 ms so profile and settings that arrive close together rebuild the
            // list once.
            buildSettingItems(profile, settings?.eventSettings)
        }
    }.debounce(viewModelScope, 200L)

    private val _loadingData = MutableLiveData<Boolean>()
    val loadingData = _loadingData

    /** [loadingData] under the name the settings screen uses. */
    val isLoading: LiveData<Boolean> get() = loadingData

    private val _refreshEvents = EventLiveData<Boolean>()
    val refreshEvents = _refreshEvents

    /** [refreshEvents] under the name the profile coroutine posts to. */
    val refreshEvent get() = refreshEvents

    /** Where the settings lead: the screens of the rows. */
    val navigationEvents = EventLiveData<NavDirections>()

    init {
        // Listen to profile updates
        profile.addSource(profileRepository.getProfile()) {
            this.profile.value = it
        }

        // Listen to settings updates
        settings.addSource(settingsRepository.settingsSource.getSettings(EventConfig.eventId())) {
            // Nothing loaded yet: the list is built without the event's settings.
            if (this.settings.value == null) this.settings.value = SettingsData(null)
            // Signed out (401) there are none to show, which is no error to report.
            if (it.error?.code == 401) return@addSource
            // A null unwrap result is ignored, so the last good settings stay shown.
            it.unwrap()?.let {
                this.settings.value = it
            }
        }

        // The device's permissions changed (or the list is shown again): build the list again.
        profile.addSource(dependency.changes) {
            profile.value = profile.value
        }
    }

    /**
     * Changes one of the event's settings ([key] as the back-end names it, for example
     * "newsletter" or "use_gps") while the loading overlay shows, then rebuilds the list.
     */
    suspend fun updateEventSetting(key: String, value: Boolean) {
        showLoading()
        val result = apiCall { settingsRepository.updateSettingsRequest(mapOf(key to value)) }
        // The profile carries the event's settings too: load it again so both agree.
        if (result.errorOrNull() == null) profileRepository.fetchProfile()
        refreshOnSuccess(result)
        delay(200)
        hideLoading()
    }

    /** Makes the account private or public. */
    suspend fun updatePrivateAccount(isPrivate: Boolean) {
        showLoading()
        val result = profileRepository.updateProfile(mapOf("private" to isPrivate))
        refreshOnSuccess(result)
        delay(200)
        hideLoading()
    }

    // Re-emits the current profile and settings when the response carries no error
    fun refreshOnSuccess(response: ApiResponse<*>) {
        if (response.errorOrNull() == null) {
            // Setting the same value still notifies observers, so combined re-emits and the items
            // are rebuilt from the current data.
            profile.value = profile.value
            settings.value = settings.value
        }
    }

    fun hideLoading() {
        _loadingData.value = false
    }

    fun showLoading() {
        _loadingData.value = true
    }

    /**
     * Sections are added in display order: account buttons, preferences, notifications, privacy,
     * then about.
     */
    private fun buildSettingItems(profile: Profile?, settings: EventSettings?): List<SettingsItem> {
        val isEventSelected = EventConfig.isEventSelected()
        return buildList<SettingsItem> {

            addAll(
                if (profile == null) {
                    // Login/Register buttons
                    listOf(
                        SettingsItem.Button(R.drawable.ic_profile, SettingsButtonAction.REGISTER),
                        SettingsItem.Button(R.drawable.ic_login, SettingsButtonAction.LOG_IN)
                    )
                } else {
                    // Edit profile/Logout buttons
                    listOf(
                        SettingsItem.Button(R.drawable.ic_profile, SettingsButtonAction.EDIT_PROFILE),
                        SettingsItem.Button(R.drawable.ic_logout, SettingsButtonAction.LOG_OUT)
                    )
                }
            )

            // Preferences section
            addAll(
                buildList<SettingsItem> {
                    add(SettingsItem.Header(R.string.settings_preferences))
                    add(SettingsItem.Button(R.drawable.ic_phone, SettingsButtonAction.APPEARANCE))
                    add(SettingsItem.Button(R.drawable.ic_units, SettingsButtonAction.UNITS))
                    if (isEventSelected && profile != null) {
                        // Only shown for a signed-in user with an event, and it is off when the
                        // profile has no event settings.
                        add(SettingsItem.SwitchRemote(R.drawable.ic_newsletter, profile.eventSettings?.newsletter ?: false, SettingsSwitchAction.NEWSLETTER))
                    }
                }
            )

            // The profile's own settings take precedence over the fetched ones
            val notificationSettings = profile?.eventSettings ?: settings

            // Push notifications
            addAll(
                if (!isEventSelected) {
                    // Without a selected event the notifications section, header included, is left
                    // out.
                    emptyList()
                } else {
                    buildList<SettingsItem> {
                        add(SettingsItem.Header(R.string.settings_notifications))
                        // Missing settings show the switch as off.
                        add(SettingsItem.SwitchNotification(R.drawable.ic_bell_padded, "general", notificationSettings?.generalUpdates ?: false, SettingsSwitchAction.GENERAL_UPDATES))
                        // The builder gets this inner list, so any live tracking items land after
                        // the general switch.
                        Feature.LIVE_TRACKING.applyIfEnabled(LiveTrackingItemBuilder(this, notificationSettings))
                    }
                }
            )

            // Privacy
            addAll(
                buildList<SettingsItem> {
                    add(SettingsItem.Header(R.string.settings_privacy))
                    if (profile != null) {
                        // Private account switch
                        add(SettingsItem.SwitchRemote(R.drawable.ic_private_eye, profile.isPrivate, SettingsSwitchAction.PRIVATE_ACCOUNT))

                        // Activity tracking switch
                        if (isEventSelected) {
                            // The GPS switch needs both a profile and a selected event.
                            Feature.GPS_TRACKING.applyIfEnabled(GpsItemBuilder(profile, this))
                        }
                    }

                    // The privacy policy button is shown whether or not a user is signed in.
                    add(
                        SettingsItem.Button(R.drawable.ic_information, SettingsButtonAction.PRIVACY_POLICY)
                    )
                }
            )

            // About this app
            addAll(
                listOf(
                    SettingsItem.Header(R.string.settings_about_this_app),
                    SettingsItem.Button(null, SettingsButtonAction.FEEDBACK),
                    SettingsItem.Button(null, SettingsButtonAction.TERMS_OF_USE),
                    SettingsItem.Button(null, SettingsButtonAction.ABOUT)
                )
            )

        }
    }

}
