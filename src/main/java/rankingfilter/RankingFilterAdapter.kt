/*
 * Each row shows a filter's name and a chip group that is rebuilt on every bind from its
 * definition's options. A chip tap reports the definition's key with the chip's value. The chip
 * shown as checked comes only from item.value, so the caller has to submit updated items for a
 * choice to appear. Rows are matched by filter key, and their contents are compared with
 * SelectedFilter equality.
 */
package rankingfilter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.mylaps.eventapp.granfondohincapieseries.R
import nu.veldezo.event_core.databinding.ItemRankingFilterBinding

/**
 * The filters of a ranking, each with its values as chips ("all" first) and the chosen one
 * checked; picking a chip reports the filter's key with the value (null for "all").
 */
class RankingFilterAdapter(
    private val onValueSelected: (key: String, value: String?) -> Unit,
) : ListAdapter<RankingFilterItem, RankingFilterAdapter.FilterViewHolder>(DIFF_CALLBACK) {

    class FilterViewHolder(val binding: ItemRankingFilterBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder =
        FilterViewHolder(ItemRankingFilterBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
        val item = getItem(position)
        val context = holder.binding.root.context
        holder.binding.name.text = item.definition.name

        val group = holder.binding.values
        /**
         * Holders are recycled, so the chips of the row shown before are cleared first; otherwise
         * they would stack up with the new ones.
         */
        group.removeAllViews()
        /**
         * For options "M" and "F" this gives [null, "M", "F"]. With item.value null the "all" chip
         * is checked, and with "F" the third chip is.
         */
        val values = listOf<String?>(null) + item.definition.options.map { it.value }
        values.forEach { value ->
            val chip = LayoutInflater.from(context).inflate(R.layout.item_ranking_type, group, false) as Chip
            // Every chip comes from the same layout, so each gets a fresh id to keep ids distinct
            // within the group.
            chip.id = android.view.View.generateViewId()
            chip.text = value ?: context.getString(R.string.ranking_filters_all)
            chip.isChecked = value == item.value
            // The key and value are captured at bind time; the next bind replaces these chips
            // along with their listeners.
            chip.setOnClickListener { onValueSelected(item.definition.key, value) }
            group.addView(chip)
        }
    }

    private companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<RankingFilterItem>() {
            override fun areItemsTheSame(oldItem: RankingFilterItem, newItem: RankingFilterItem) =
                oldItem.definition.key == newItem.definition.key

            // Equality also compares the class, the definition and the chosen value.
            override fun areContentsTheSame(oldItem: RankingFilterItem, newItem: RankingFilterItem) = oldItem == newItem
        }
    }
}
