/*
 * Shows featured items in a RecyclerView through ListAdapter, which diffs each new list by id and
 * by full equality; a tap is reported through the callback passed to the constructor.
 */
package explore

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import nu.veldezo.event_core.data.model.ListUpdate.Featured
import viewholders.FeaturedViewHolder

class FeaturedAdapter(
    private val onItemClick: (Featured) -> Unit,
) : ListAdapter<Featured, RecyclerView.ViewHolder>(diffCallback) {
    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<Featured>() {
            // Items with equal ids count as the same entry, so an item whose content changed is
            // rebound in place instead of being removed and inserted.
            override fun areItemsTheSame(
                oldItem: Featured,
                newItem: Featured,
            ): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: Featured,
                newItem: Featured,
            ): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The holder passes back its position, and the item is looked up only when the click
        // happens, so the callback gets the item in the current list.
        return FeaturedViewHolder.create(parent) { position ->
            val item = getItem(position)
            onItemClick(item)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as FeaturedViewHolder).bind(getItem(position))
    }
}
