package explore

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import nu.veldezo.event_core.data.model.ListShortcut
import nu.veldezo.event_core.databinding.ItemShortcutBinding

/**
 * Shows shortcuts as cards with their names; a tap passes the shortcut to [onItemClick]. Used by
 * the explore page and by the timeline's shortcut row.
 */
class ShortcutAdapter(
    private val onItemClick: (ListShortcut) -> Unit,
) : ListAdapter<ListShortcut, ShortcutAdapter.ShortcutViewHolder>(DIFF_CALLBACK) {

    class ShortcutViewHolder(val binding: ItemShortcutBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShortcutViewHolder {
        val holder = ShortcutViewHolder(ItemShortcutBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        // The shortcut is read from the current list when the tap happens.
        holder.binding.root.setOnClickListener {
            val position = holder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) onItemClick(getItem(position))
        }
        return holder
    }

    override fun onBindViewHolder(holder: ShortcutViewHolder, position: Int) {
        holder.binding.name.text = getItem(position).name
    }

    private companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ListShortcut>() {
            override fun areItemsTheSame(oldItem: ListShortcut, newItem: ListShortcut) = oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: ListShortcut, newItem: ListShortcut) = oldItem == newItem
        }
    }
}
