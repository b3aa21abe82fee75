/*
 * Maps each settings-list button action to its effect. Account rows go to the fragment, and the
 * edit, appearance and units rows post directions on the view model's navigationEvents. The link
 * rows open a URL through the fragment, log-out runs in the view model's scope, and About shows a
 * dialog built from the installed package's info.
 */
package settingslist

import android.os.Build
import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import app.settings.logout
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.mylaps.eventapp.granfondohincapieseries.R
import ext.openUrl
import kotlinx.coroutines.launch
import nu.veldezo.event_core.feature.settings.SettingsFragment
import nu.veldezo.event_core.data.model.SettingsButtonAction as Action

/** What the button rows of the settings list do. */
class SettingsButtonAction(private val fragment: SettingsFragment) : (Action) -> Unit {

    override fun invoke(action: Action) {
        val viewModel = fragment.settingsViewModel
        when (action) {
            Action.REGISTER -> fragment.openAccount(register = true)
            Action.LOG_IN -> fragment.openAccount(register = false)
            // The profile image row opens the same edit-profile screen as the edit-profile row.
            Action.EDIT_PROFILE, Action.IMAGE ->
                viewModel.navigationEvents.value = ActionOnlyNavDirections(R.id.action_settingsFragment_to_editProfile)
            // Log-out is a suspend call, so it is launched in the view model's scope.
            Action.LOG_OUT -> viewModel.viewModelScope.launch { viewModel.logout() }
            Action.APPEARANCE ->
                viewModel.navigationEvents.value = ActionOnlyNavDirections(R.id.action_settingsFragment_to_settingsAppearanceFragment)
            Action.UNITS ->
                viewModel.navigationEvents.value = ActionOnlyNavDirections(R.id.action_settingsFragment_to_settingsUnitsFragment)
            // The three link rows read their address from string resources.
            Action.PRIVACY_POLICY -> fragment.openUrl(fragment.getString(R.string.settings_privacy_policy_url))
            Action.TERMS_OF_USE -> fragment.openUrl(fragment.getString(R.string.settings_terms_of_use_url))
            Action.FEEDBACK -> fragment.openUrl(fragment.getString(R.string.settings_feedback_url))
            Action.ABOUT -> showAbout()
        }
    }

    /** The app's name and version. */
    private fun showAbout() {
        val context = fragment.requireContext()
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        // longVersionCode exists from API 28; before that the int versionCode is widened to Long,
        // so both branches feed the same format argument.
        val versionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) info.longVersionCode else @Suppress("DEPRECATION") info.versionCode.toLong()
        MaterialAlertDialogBuilder(context)
            .setTitle(R.string.app_name)
            .setMessage(context.getString(R.string.settings_about_version, info.versionName.orEmpty(), versionCode))
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
