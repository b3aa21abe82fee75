package explore

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.mylaps.eventapp.granfondohincapieseries.R
import nu.veldezo.event_core.data.model.ButtonAction
import nu.veldezo.event_core.data.model.ExploreHeaderComponent
import nu.veldezo.event_core.databinding.ItemExploreHeaderBinding

/**
 * Shows the explore page's header component (the list holds the one component); a tap passes it
 * to [onItemClick].
 */
class ExploreHeaderAdapter(
    private val onItemClick: (ExploreHeaderComponent) -> Unit,
) : ListAdapter<ExploreHeaderComponent, ExploreHeaderAdapter.HeaderViewHolder>(DIFF_CALLBACK) {

    class HeaderViewHolder(val binding: ItemExploreHeaderBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HeaderViewHolder {
        val holder = HeaderViewHolder(ItemExploreHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        // The component is read from the current list when the tap happens.
        holder.binding.root.setOnClickListener {
            val position = holder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) onItemClick(getItem(position))
        }
        return holder
    }

    override fun onBindViewHolder(holder: HeaderViewHolder, position: Int) {
        val header = getItem(position)
        // Without a title the header names its action, or else shows its link.
        holder.binding.title.text = header.title ?: when (header.action) {
            ButtonAction.LIVE_TRACKING -> holder.itemView.context.getString(R.string.explore_header_live_tracking)
            null -> header.link
        }
    }

    private companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ExploreHeaderComponent>() {
            // There is one header, so a new one takes the place of the old one.
            override fun areItemsTheSame(oldItem: ExploreHeaderComponent, newItem: ExploreHeaderComponent) = true

            override fun areContentsTheSame(oldItem: ExploreHeaderComponent, newItem: ExploreHeaderComponent) = oldItem == newItem
        }
    }
}
