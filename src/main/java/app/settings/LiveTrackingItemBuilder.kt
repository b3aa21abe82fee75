/*
 * Appends a notification switch for live-tracking updates to a shared settings list each time it
 * is invoked.
 */
package app.settings

import com.mylaps.eventapp.granfondohincapieseries.R
import nu.veldezo.event_core.data.model.EventSettings
import nu.veldezo.event_core.data.model.SettingsItem
import nu.veldezo.event_core.data.model.SettingsSwitchAction

internal class LiveTrackingItemBuilder(
    private val items: MutableList<SettingsItem>,
    private val settings: EventSettings?,
) : () -> Unit {
    override fun invoke() {
        // The row is added even with null settings, which then show it unchecked because the flag
        // falls back to false; each further call appends another copy.
        items += SettingsItem.SwitchNotification(
            drawable = R.drawable.ic_bell_padded,
            title = "live_tracking",
            isChecked = settings?.liveTrackingUpdates ?: false,
            action = SettingsSwitchAction.LIVE_TRACKING_UPDATES
        )
    }
}
