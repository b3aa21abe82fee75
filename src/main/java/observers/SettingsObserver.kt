package observers

import androidx.lifecycle.Observer
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.data.model.ProfileRole
import nu.veldezo.event_core.feature.settings.editprofile.role.SettingsEditProfileRoleFragment

/**
 * Shows the role of the profile in the selected event on the role screen: its toggle checked, the
 * others not, and the role picked in the view model. A profile without a role checks none.
 */
class SettingsObserver(private val fragment: SettingsEditProfileRoleFragment) : Observer<Profile?> {
    override fun onChanged(value: Profile?) {
        val role = value?.eventSettings?.role ?: return
        val toggles = fragment.binding.toggleContainer
        toggles.participantToggle.isChecked = role == ProfileRole.PARTICIPANT
        toggles.supporterToggle.isChecked = role == ProfileRole.SUPPORTER
        toggles.volunteerToggle.isChecked = role == ProfileRole.VOLUNTEER
        fragment.settingsViewModel.selectRole(role)
    }
}
