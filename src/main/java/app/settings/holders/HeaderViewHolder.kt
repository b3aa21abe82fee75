package app.settings.holders

import databinding.ItemSettingsHeaderBinding
import nu.veldezo.event_core.data.model.SettingsItem

/** The title of a section of the settings list. */
class HeaderViewHolder(private val binding: ItemSettingsHeaderBinding) : SettingsViewHolder<SettingsItem.Header>(binding.root) {
    override fun bind(item: SettingsItem.Header, showDivider: Boolean) {
        binding.title.setText(item.titleRes)
    }
}
