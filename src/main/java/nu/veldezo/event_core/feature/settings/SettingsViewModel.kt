package nu.veldezo.event_core.feature.settings

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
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
import items.SettingsItem
import livedata.combine
import network.ApiResponse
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
class SettingsViewModel(
    private val profileRepository: ProfileRepository,
    private val settingsRepository: SettingsRepository,
    private val dependency: SettingsDependency
) : BaseViewModel() {

    private val profile = MediatorLiveData<Profile>()
    private val settings = MediatorLiveData<SettingsData>()

    /**
     * Emits a pair of the latest profile and settings whenever either one changes, so one may
     * still be null.
     */
    private val combined = profile.combine(settings)

    val dependencies = Transformations.map(combined) { (profile, settings) ->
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

    private val _refreshEvents = EventLiveData<Boolean>()
    val refreshEvents = _refreshEvents

    init {
        // Listen to profile updates
        profile.addSource(profileRepository.getProfile()) {
            this.profile.value = it
        }

        // Listen to settings updates
        settings.addSource(settingsRepository.settingsSource.getSettings(EventConfig.eventId())) {
            // A null unwrap result is ignored, so the last good settings stay shown.
            it.unwrap()?.let {
                this.settings.value = it
            }
        }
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
                        add(SettingsItem.Switch(R.drawable.ic_newsletter, profile.eventSettings?.newsletter ?: false, SettingsSwitchAction.NEWSLETTER))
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
                        add(SettingsItem.KeySwitch(R.drawable.ic_bell_padded, "general", notificationSettings?.generalUpdates ?: false, SettingsSwitchAction.GENERAL_UPDATES))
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
                        add(SettingsItem.Switch(R.drawable.ic_private_eye, profile.isPrivate, SettingsSwitchAction.PRIVATE_ACCOUNT))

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

            addAll(emptyList())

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
