/*
 * Each chip shows a ranking's name and is checked only when its RankingItem has isSelected set. A
 * tap sends that item's Ranking to onRankingClick. The chip's checked state comes from the list
 * alone, so a new selection shows only after the caller submits a new list. DiffUtil matches rows
 * by ranking id.
 */
package ranking

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import nu.veldezo.event_core.data.model.Ranking
import nu.veldezo.event_core.databinding.ItemRankingTypeBinding
import theme.ColorStatusTints

/**
 * The rankings of the race as chips, the selected one checked; a tap picks a ranking.
 */
class RankingPickerAdapter(
    private val onRankingClick: (Ranking) -> Unit,
) : ListAdapter<RankingItem, RankingPickerAdapter.RankingViewHolder>(DIFF_CALLBACK) {

    class RankingViewHolder(val binding: ItemRankingTypeBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RankingViewHolder {
        val holder = RankingViewHolder(ItemRankingTypeBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        /**
         * The stroke tint is set once when the holder is created, not on every bind.
         */
        holder.binding.chip.chipStrokeColor = ColorStatusTints.tintList()
        holder.binding.chip.setOnClickListener {
            // The position is read at tap time, so a recycled holder reports the item it now
            // shows. NO_POSITION means the holder is being removed or not yet laid out, and that
            // tap is ignored.
            val position = holder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) onRankingClick(getItem(position).ranking)
        }
        return holder
    }

    override fun onBindViewHolder(holder: RankingViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.chip.text = item.ranking.name
        holder.binding.chip.isChecked = item.isSelected
    }

    private companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<RankingItem>() {
            // Rows are matched by ranking id, so a change in selection alone counts as changed
            // content and the row is rebound.
            override fun areItemsTheSame(oldItem: RankingItem, newItem: RankingItem) = oldItem.ranking.id == newItem.ranking.id

            override fun areContentsTheSame(oldItem: RankingItem, newItem: RankingItem) = oldItem == newItem
        }
    }
}
