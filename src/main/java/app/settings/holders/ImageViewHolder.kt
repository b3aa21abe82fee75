package app.settings.holders

import androidx.core.view.isVisible
import databinding.ItemSettingsImageBinding
import nu.veldezo.event_core.data.model.SettingsItem

/** The profile picture row of the settings list; a tap calls [onClick]. */
class ImageViewHolder(
    private val binding: ItemSettingsImageBinding,
    private val onClick: () -> Unit,
) : SettingsViewHolder<SettingsItem.Image>(binding.root) {

    init {
        binding.root.setOnClickListener { onClick() }
    }

    override fun bind(item: SettingsItem.Image, showDivider: Boolean) {
        binding.divider.isVisible = showDivider
    }
}
