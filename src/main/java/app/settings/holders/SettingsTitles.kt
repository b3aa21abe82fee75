/*
 * Maps each settings button action and each switch action to the string resource its row shows as
 * title. The button, value button and switch holders read these when binding, so a changed entry
 * shows on every row that uses that action.
 */
package app.settings.holders

import androidx.annotation.StringRes
import com.mylaps.eventapp.granfondohincapieseries.R
import nu.veldezo.event_core.data.model.SettingsButtonAction
import nu.veldezo.event_core.data.model.SettingsSwitchAction

/** The title of the settings row of each button. */
@get:StringRes
val SettingsButtonAction.titleRes: Int
    get() = when (this) {
        // The when has no else branch, so a new button action does not compile until it gets a
        // title here.
        SettingsButtonAction.REGISTER -> R.string.settings_register
        SettingsButtonAction.LOG_IN -> R.string.settings_log_in
        SettingsButtonAction.EDIT_PROFILE -> R.string.settings_edit_profile
        SettingsButtonAction.LOG_OUT -> R.string.settings_log_out
        SettingsButtonAction.APPEARANCE -> R.string.settings_appearance
        SettingsButtonAction.UNITS -> R.string.settings_units
        SettingsButtonAction.PRIVACY_POLICY -> R.string.settings_privacy_policy
        SettingsButtonAction.FEEDBACK -> R.string.settings_feedback
        SettingsButtonAction.TERMS_OF_USE -> R.string.settings_terms_of_use
        SettingsButtonAction.ABOUT -> R.string.settings_about
        // IMAGE shares its title with EDIT_PROFILE.
        SettingsButtonAction.IMAGE -> R.string.settings_edit_profile
    }

/** The title of the settings row of each switch. */
@get:StringRes
val SettingsSwitchAction.titleRes: Int
    get() = when (this) {
        // This map is exhaustive like the button map, so each switch action needs its own branch.
        SettingsSwitchAction.NEWSLETTER -> R.string.settings_newsletter
        SettingsSwitchAction.GENERAL_UPDATES -> R.string.settings_general_updates
        SettingsSwitchAction.LIVE_TRACKING_UPDATES -> R.string.settings_live_tracking_updates
        SettingsSwitchAction.PRIVATE_ACCOUNT -> R.string.settings_private_account
        SettingsSwitchAction.USE_GPS -> R.string.settings_use_gps
    }
