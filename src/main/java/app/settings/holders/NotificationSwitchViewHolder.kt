package app.settings.holders

import androidx.core.app.NotificationManagerCompat
import androidx.core.view.isVisible
import app.ui.binding.SettingsSwitchBinding
import com.google.android.material.switchmaterial.SwitchMaterial
import notifications.isChannelEnabled
import nu.veldezo.event_core.data.model.SettingsItem
import nu.veldezo.event_core.data.model.SettingsSwitchAction
import theme.ColorStatusTints

/**
 * A switch of a kind of push notification (its channel key as the item's title). The row is dimmed
 * while the system blocks the channel; the user's changes go to [onChange].
 */
class NotificationSwitchViewHolder(
    private val binding: SettingsSwitchBinding,
    private val onChange: (SettingsSwitchAction, Boolean) -> Unit,
) : SettingsViewHolder<SettingsItem.SwitchNotification>(binding.root) {

    override fun bind(item: SettingsItem.SwitchNotification, showDivider: Boolean) {
        // The row's switch is bound as its message view.
        val toggle = binding.message as SwitchMaterial
        binding.icon.setImageResource(item.drawable)
        binding.icon.imageTintList = ColorStatusTints.iconTintList()
        binding.title.setText(item.action.titleRes)
        toggle.setOnCheckedChangeListener(null)
        toggle.isChecked = item.isChecked
        toggle.setOnCheckedChangeListener { _, checked -> onChange(item.action, checked) }
        val channelEnabled = NotificationManagerCompat.from(binding.root.context).isChannelEnabled(item.title)
        val alpha = if (channelEnabled) 1f else 0.3f
        binding.icon.alpha = alpha
        binding.title.alpha = alpha
        binding.divider.isVisible = showDivider
    }
}
