package app.settings.holders

import androidx.core.view.isVisible
import app.ui.binding.SettingsSwitchBinding
import com.google.android.material.switchmaterial.SwitchMaterial
import nu.veldezo.event_core.data.model.SettingsItem
import nu.veldezo.event_core.data.model.SettingsSwitchAction
import theme.ColorStatusTints

/** A switch of a setting stored on the server; the user's changes go to [onChange]. */
class RemoteSwitchViewHolder(
    private val binding: SettingsSwitchBinding,
    private val onChange: (SettingsSwitchAction, Boolean) -> Unit,
) : SettingsViewHolder<SettingsItem.SwitchRemote>(binding.root) {

    override fun bind(item: SettingsItem.SwitchRemote, showDivider: Boolean) {
        // The row's switch is bound as its message view.
        val toggle = binding.message as SwitchMaterial
        binding.icon.setImageResource(item.drawable)
        binding.icon.imageTintList = ColorStatusTints.iconTintList()
        binding.title.setText(item.action.titleRes)
        // Binding must not report the shown state as a change of the user.
        toggle.setOnCheckedChangeListener(null)
        toggle.isChecked = item.isChecked
        toggle.setOnCheckedChangeListener { _, checked -> onChange(item.action, checked) }
        binding.divider.isVisible = showDivider
    }
}
