/*
 * Lists the timetable items of a race with each item's time in the device's time zone, in short
 * localized form. Once the race state is no longer BEFORE, any item whose time has already passed
 * is drawn at half opacity. The update method records the new state before it submits the list. If
 * the state changed, it rebinds every row once the diff is committed.
 */
package during

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.participantafter.ParticipantAfterViewModel
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import nu.veldezo.event_core.data.model.RaceState
import nu.veldezo.event_core.data.model.TimetableItem
import nu.veldezo.event_core.databinding.ItemTimetableBinding

/**
 * The program of the participant's race in the participant detail. Once the race has started,
 * the entries whose time has passed are dimmed.
 */
class ParticipantDetailDuringAdapter : ListAdapter<TimetableItem, ParticipantDetailDuringAdapter.ViewHolder>(itemDiff),
    ParticipantAfterViewModel {

    private var raceState: RaceState = RaceState.BEFORE

    /** Shows [timetable] for a race in [raceState]; [onCommitted] runs once it is shown. */
    override fun update(timetable: List<TimetableItem>, raceState: RaceState, onCommitted: Runnable?) {
        // The old state is compared before the field is overwritten, because onBindViewHolder
        // reads the field.
        val stateChanged = this.raceState != raceState
        this.raceState = raceState
        submitList(timetable) {
            // The diff sees unchanged items as equal and would leave their old opacity, so this
            // pass rebinds every row under the new state; onCommitted runs after it.
            if (stateChanged) notifyItemRangeChanged(0, itemCount)
            onCommitted?.run()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemTimetableBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.time.text = item.time
            ?.withZoneSameInstant(ZoneId.systemDefault())
            ?.format(DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT))
        holder.binding.title.text = item.title
        holder.binding.description.text = item.description
        // For example, with DURING, an item at 09:00 and now at 10:00, the item is drawn at 0.5.
        // Under BEFORE, or with a null time, it stays at 1.
        val passed = raceState != RaceState.BEFORE && item.time?.isBefore(ZonedDateTime.now()) == true
        holder.binding.root.alpha = if (passed) 0.5f else 1f
    }

    class ViewHolder(val binding: ItemTimetableBinding) : RecyclerView.ViewHolder(binding.root)

    private companion object {
        val itemDiff = object : DiffUtil.ItemCallback<TimetableItem>() {
            // Rows are matched by id; equal contents skip the rebind.
            override fun areItemsTheSame(oldItem: TimetableItem, newItem: TimetableItem) = oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: TimetableItem, newItem: TimetableItem) = oldItem == newItem
        }
    }
}
