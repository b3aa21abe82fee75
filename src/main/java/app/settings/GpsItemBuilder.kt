/*
 * Appends one remote GPS switch to a shared settings list when invoked, but only if the profile
 * has event settings; the switch starts checked exactly when their useGps flag is set.
 */
package app.settings

import com.mylaps.eventapp.granfondohincapieseries.R
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.data.model.SettingsItem
import nu.veldezo.event_core.data.model.SettingsSwitchAction

internal class GpsItemBuilder(
    private val profile: Profile,
    private val items: MutableList<SettingsItem>,
) : () -> Unit {
    override fun invoke() {
        // When eventSettings is null nothing is appended, so the list has no GPS row at all.
        profile.eventSettings?.let {
            items += SettingsItem.SwitchRemote(
                drawable = R.drawable.ic_tracking,
                isChecked = it.useGps,
                action = SettingsSwitchAction.USE_GPS
            )
        }
    }
}
