package nu.veldezo.event_core.data.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * A row of the settings list (see SettingsType).
 */
sealed class SettingsItem {
    object Image : SettingsItem()

    data class Header(
        @StringRes val titleRes: Int,
    ) : SettingsItem()

    object Space : SettingsItem()

    data class Button(
        @DrawableRes val drawable: Int?,
        val action: SettingsButtonAction,
    ) : SettingsItem()

    data class ValueButton(
        val action: SettingsButtonAction,
    ) : SettingsItem()

    /** A switch whose toggles stay on the device; the adapter gives it no callback. */
    object SwitchLocal : SettingsItem()

    /** A switch for a setting stored on the server. */
    data class SwitchRemote(
        @DrawableRes val drawable: Int,
        val isChecked: Boolean,
        val action: SettingsSwitchAction,
    ) : SettingsItem()

    /** A switch for a kind of push notification; title is its key ("general", "live_tracking"). */
    data class SwitchNotification(
        @DrawableRes val drawable: Int,
        val title: String,
        val isChecked: Boolean,
        val action: SettingsSwitchAction,
    ) : SettingsItem()
}
