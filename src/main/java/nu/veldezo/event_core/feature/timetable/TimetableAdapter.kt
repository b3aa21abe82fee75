/*
 * Binds program items to rows. Each item's time is moved to the device's zone and printed in the
 * short localized date-time style, and rows are diffed by id.
 */
package nu.veldezo.event_core.feature.timetable

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import nu.veldezo.event_core.data.model.TimetableItem
import nu.veldezo.event_core.databinding.ListItemTimetableBinding

/**
 * The program items of a race: time (in the device's zone), title and description.
 */
class TimetableAdapter : ListAdapter<TimetableItem, TimetableAdapter.TimetableViewHolder>(DIFF_CALLBACK) {

    class TimetableViewHolder(val binding: ListItemTimetableBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TimetableViewHolder =
        TimetableViewHolder(ListItemTimetableBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: TimetableViewHolder, position: Int) {
        val item = getItem(position)
        /**
         * The instant stays the same and only the zone changes: 09:00 UTC shows as 11:00 on a
         * device at UTC+2. A null time leaves the text empty.
         */
        holder.binding.time.text = item.time?.withZoneSameInstant(ZoneId.systemDefault())?.format(TIME_FORMAT)
        holder.binding.title.text = item.title
        holder.binding.description.text = item.description
        /**
         * Visibility is set on every bind because holders are recycled, so a null or empty
         * description takes no space.
         */
        holder.binding.description.isVisible = !item.description.isNullOrEmpty()
    }

    companion object {
        private val TIME_FORMAT = DateTimeFormatter.ofLocalizedDateTime(FormatStyle.SHORT)

        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<TimetableItem>() {
            // An item with the same id is the same row, so an edited item updates in place instead
            // of moving.
            override fun areItemsTheSame(oldItem: TimetableItem, newItem: TimetableItem) = oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: TimetableItem, newItem: TimetableItem) = oldItem == newItem
        }
    }
}
