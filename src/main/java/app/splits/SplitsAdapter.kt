/*
 * Flattens a participant's splits per sport into one list of rows that mixes Sport headings with
 * Split entries, and binds each row by its type. submit builds the rows and hands them to
 * ListAdapter, which diffs them by equality against the list now shown.
 */
package app.splits

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import java.text.DecimalFormat
import nu.veldezo.event_core.data.model.Sport
import nu.veldezo.event_core.data.model.SportSplits
import nu.veldezo.event_core.databinding.ItemSplitBinding

/**
 * A participant's split times: per timing point its name, distance (km), time and pace. In a
 * multi-sport race each sport's splits follow a heading with the sport's name.
 */
class SplitsAdapter : ListAdapter<Any, SplitsAdapter.ViewHolder>(rowDiff) {

    /** Shows [splits]; [onCommitted] runs once they are shown. */
    fun submit(splits: List<SportSplits>, onCommitted: Runnable?) {
        // One sport gets no heading. For a run of 3 splits and a ride of 2, the rows are heading,
        // 3 splits, heading, 2 splits, 7 in all. An empty list shows nothing.
        val multiSport = splits.size > 1
        val rows = splits.flatMap { sport -> if (multiSport) listOf<Any>(sport.sport) + sport.splits else sport.splits }
        submitList(rows, onCommitted)
    }

    /** Same as [submit]. */
    fun setSplits(splits: List<SportSplits>, onCommitted: Runnable?) = submit(splits, onCommitted)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemSplitBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val binding = holder.binding
        when (val row = getItem(position)) {
            is Sport -> {
                // A sport name such as RUNNING shows as Running.
                binding.name.text = row.name.lowercase().replaceFirstChar { it.uppercase() }
                binding.name.setTypeface(null, Typeface.BOLD)
                // These are cleared so a holder recycled from a split row keeps no old values.
                binding.distance.text = null
                binding.time.text = null
                binding.pace.text = null
            }
            is SportSplits.Split -> {
                binding.name.text = row.name
                binding.name.setTypeface(null, Typeface.NORMAL)
                // The distance is divided by 1000 and kept to one decimal, so 21097 shows as 21.1.
                // A null distance leaves the cell blank.
                binding.distance.text = row.distance?.let { DecimalFormat("0.0").format(it / 1000.0) }
                binding.time.text = row.time
                binding.pace.text = row.pace
            }
        }
    }

    class ViewHolder(val binding: ItemSplitBinding) : RecyclerView.ViewHolder(binding.root)

    private companion object {
        val rowDiff = object : DiffUtil.ItemCallback<Any>() {
            // Rows match only when they are equal, so a split whose time changes is removed and
            // inserted rather than updated in place.
            override fun areItemsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem

            @android.annotation.SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
        }
    }
}
