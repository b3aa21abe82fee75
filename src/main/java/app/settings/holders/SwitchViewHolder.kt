package app.settings.holders

import androidx.core.view.isVisible
import app.ui.binding.SettingsSwitchBinding
import nu.veldezo.event_core.data.model.SettingsItem

/** A switch that stays on the device; its changes go nowhere else. */
class SwitchViewHolder(private val binding: SettingsSwitchBinding) : SettingsViewHolder<SettingsItem.SwitchLocal>(binding.root) {
    override fun bind(item: SettingsItem.SwitchLocal, showDivider: Boolean) {
        binding.divider.isVisible = showDivider
    }
}
