/*
 * Binds RaceEntry items to chips. Each chip shows the race name, or the all-races string for id
 * -1, takes its checked state from the entry and hands taps to onRaceSelected. The checked state
 * changes only when a new list is submitted.
 */
package nu.veldezo.event_core.feature.participants

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.mylaps.eventapp.granfondohincapieseries.R
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.databinding.ItemRaceChipBinding
import races.RaceEntry
import theme.ColorStatusTints

/** The race chips of Find participants; the race with id -1 is "all races". */
class RaceChipAdapter(
    private val onRaceSelected: (Race) -> Unit,
) : ListAdapter<RaceEntry, RaceChipAdapter.ViewHolder>(raceDiff) {

    /**
     * attachToParent is false because the RecyclerView adds the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemRaceChipBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val entry = getItem(position)
        holder.binding.root.apply {
            text = if (entry.race.id == -1L) context.getString(R.string.find_participants_all_races) else entry.race.name
            isChecked = entry.checked
            chipStrokeColor = ColorStatusTints.tintList()
            setOnClickListener {
                // A chip keeps its checked state from the list, not from the tap.
                isChecked = entry.checked
                onRaceSelected(entry.race)
            }
        }
    }

    class ViewHolder(val binding: ItemRaceChipBinding) : RecyclerView.ViewHolder(binding.root)

    private companion object {
        /**
         * Items match by race id and rebind only when the name or checked state differs. For
         * example, when the pick moves from race -1 to race 12, only those two chips rebind. Other
         * race fields are not compared.
         */
        val raceDiff = object : DiffUtil.ItemCallback<RaceEntry>() {
            override fun areItemsTheSame(oldItem: RaceEntry, newItem: RaceEntry) = oldItem.race.id == newItem.race.id

            override fun areContentsTheSame(oldItem: RaceEntry, newItem: RaceEntry) =
                oldItem.race.name == newItem.race.name && oldItem.checked == newItem.checked
        }
    }
}
