package app.settings.holders

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemSettingsValueButtonBinding
import nu.veldezo.event_core.data.model.SettingsItem

/** A button row with the current value of its setting; a tap calls [onClick] with the row's position. */
class ValueButtonViewHolder(
    private val binding: ItemSettingsValueButtonBinding,
    private val onClick: (Int) -> Unit,
) : SettingsViewHolder<SettingsItem.ValueButton>(binding.root) {

    init {
        binding.root.setOnClickListener {
            val position = bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) onClick(position)
        }
    }

    override fun bind(item: SettingsItem.ValueButton, showDivider: Boolean) {
        binding.title.setText(item.action.titleRes)
        binding.divider.isVisible = showDivider
    }
}
