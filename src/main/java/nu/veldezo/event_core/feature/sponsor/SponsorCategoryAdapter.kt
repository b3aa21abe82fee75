/*
 * Shows each sponsor category as its name above its own nested sponsor list. Each view holder
 * creates one inner adapter and keeps it, so a bind only replaces the inner list. Sponsor taps
 * from every row go to the one callback.
 */
package nu.veldezo.event_core.feature.sponsor

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import nu.veldezo.event_core.data.model.Sponsor
import nu.veldezo.event_core.data.model.SponsorCategory
import nu.veldezo.event_core.databinding.ItemSponsorCategoryBinding
import timeline.TimelineAdapter

/**
 * The sponsor categories of the sponsor sheet: each category's name with its sponsors in a row;
 * a tap on a sponsor goes to [onSponsorClick].
 */
class SponsorCategoryAdapter(private val onSponsorClick: (Sponsor) -> Unit) :
    ListAdapter<SponsorCategory, SponsorCategoryAdapter.CategoryViewHolder>(DIFF_CALLBACK) {

    /**
     * Keeping the inner adapter lets a recycled row reuse it instead of building a new one on each
     * bind.
     */
    class CategoryViewHolder(val binding: ItemSponsorCategoryBinding, val adapter: TimelineAdapter.SponsorAdapter) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val binding = ItemSponsorCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        /**
         * Only items that are a Sponsor reach onSponsorClick; any other item is dropped without a
         * callback.
         */
        val adapter = TimelineAdapter.SponsorAdapter { item -> (item as? Sponsor)?.let(onSponsorClick) }
        binding.sponsorRecycler.adapter = adapter
        return CategoryViewHolder(binding, adapter)
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val category = getItem(position)
        holder.binding.name.text = category.name
        // When a holder is recycled, the inner adapter diffs the new category's sponsors against
        // the previous row's sponsors.
        holder.adapter.submitList(category.sponsors)
    }

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<SponsorCategory>() {
            // Categories are matched by name, so two with the same name count as one row when
            // diffing.
            override fun areItemsTheSame(oldItem: SponsorCategory, newItem: SponsorCategory) = oldItem.name == newItem.name

            override fun areContentsTheSame(oldItem: SponsorCategory, newItem: SponsorCategory) = oldItem == newItem
        }
    }
}
