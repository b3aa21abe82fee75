/*
 * Builds and binds the explore page's featured update cards. create inflates the card and attaches
 * a click listener that forwards the row's position, and bind writes the update's name into the
 * title. A holder must come from create to respond to taps.
 */
package viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import nu.veldezo.event_core.data.model.ListUpdate
import nu.veldezo.event_core.databinding.ItemFeaturedBinding

/**
 * A featured update card of the explore page. A tap reports the holder's current adapter position.
 */
class FeaturedViewHolder(val binding: ItemFeaturedBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(featured: ListUpdate.Featured) {
        binding.title.text = featured.name
    }

    companion object {
        fun create(parent: ViewGroup, onClick: (position: Int) -> Unit): FeaturedViewHolder {
            // false tells the inflater not to add the card to parent, because RecyclerView
            // attaches rows itself; parent only supplies the layout params.
            val holder = FeaturedViewHolder(ItemFeaturedBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            holder.binding.root.setOnClickListener {
                // The position is read at tap time rather than at creation, so a row that later
                // changes shift still reports where it sits now.
                val position = holder.bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) onClick(position)
            }
            return holder
        }
    }
}
