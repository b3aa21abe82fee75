package settingslist

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import app.settings.updateGeneralUpdates
import kotlinx.coroutines.launch
import nu.veldezo.event_core.feature.settings.SettingsFragment
import nu.veldezo.event_core.data.model.SettingsSwitchAction as Action

/**
 * What the switch rows of the settings list do: each switch changes its setting while the loading
 * overlay shows. Turning on notifications that the system blocks, or GPS tracking without the
 * location permission, also opens the system settings where the user allows them.
 */
class SettingsSwitchAction(private val fragment: SettingsFragment) : (Action, Boolean) -> Unit {

    override fun invoke(action: Action, checked: Boolean) {
        val viewModel = fragment.settingsViewModel
        val context = fragment.requireContext()
        when (action) {
            Action.GENERAL_UPDATES, Action.LIVE_TRACKING_UPDATES ->
                if (checked && !NotificationManagerCompat.from(context).areNotificationsEnabled()) {
                    fragment.openNotificationSettings()
                }
            Action.USE_GPS ->
                if (checked && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    fragment.openAppSettings()
                }
            else -> Unit
        }
        viewModel.viewModelScope.launch {
            when (action) {
                Action.GENERAL_UPDATES -> viewModel.updateGeneralUpdates(checked)
                Action.LIVE_TRACKING_UPDATES -> viewModel.updateEventSetting("tracking_updates", checked)
                Action.NEWSLETTER -> viewModel.updateEventSetting("newsletter", checked)
                Action.USE_GPS -> viewModel.updateEventSetting("use_gps", checked)
                Action.PRIVATE_ACCOUNT -> viewModel.updatePrivateAccount(checked)
            }
        }
    }
}
