package observers

import androidx.lifecycle.Observer
import com.mylaps.eventapp.granfondohincapieseries.R
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.feature.settings.editprofile.role.SettingsEditProfileRoleFragment

/** Names the selected event on the role screen: the role is the profile's role in that event. */
class MainObserver(private val fragment: SettingsEditProfileRoleFragment) : Observer<Event> {
    override fun onChanged(value: Event) {
        fragment.binding.description.text = fragment.getString(R.string.settings_edit_profile_role_description, value.name)
    }
}
