/*
 * Binds a settings button row and reports taps by adapter position.
 */
package app.settings.holders

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemSettingsButtonBinding
import nu.veldezo.event_core.data.model.SettingsItem
import theme.ColorStatusTints

/** A button row: its icon (if any) and title; a tap calls [onClick] with the row's position. */
class ButtonViewHolder(
    private val binding: ItemSettingsButtonBinding,
    private val onClick: (Int) -> Unit,
) : SettingsViewHolder<SettingsItem.Button>(binding.root) {

    init {
        binding.root.setOnClickListener {
            // The position is read at tap time, so it matches the row now shown; NO_POSITION, as
            // while the row is being removed, drops the tap.
            val position = bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) onClick(position)
        }
    }

    override fun bind(item: SettingsItem.Button, showDivider: Boolean) {
        // A recycled holder keeps its old image, so the icon is hidden whenever the item has no
        // drawable.
        binding.icon.isVisible = item.drawable != null
        item.drawable?.let { binding.icon.setImageResource(it) }
        binding.icon.imageTintList = ColorStatusTints.iconTintList()
        binding.title.setText(item.action.titleRes)
        binding.divider.isVisible = showDivider
    }
}
