package app.settings.holders

import databinding.ItemSettingsSpaceBinding
import nu.veldezo.event_core.data.model.SettingsItem

/** Room between sections of the settings list. */
class SpaceViewHolder(binding: ItemSettingsSpaceBinding) : SettingsViewHolder<SettingsItem.Space>(binding.root) {
    override fun bind(item: SettingsItem.Space, showDivider: Boolean) = Unit
}
