/*
 * Shows the profile's events through a ListAdapter. Submitted lists are diffed by event id and by
 * equality. Each row reuses the shared event item layout with its save and action buttons hidden.
 * A tap passes the event at the holder's current position to the callback.
 */
package nu.veldezo.event_core.feature.profile

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.load
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.databinding.ItemEventBinding

/** The events of the signed-in profile, each with its logo, name and place; a tap goes to [onEventClick]. */
class ProfileEventsAdapter(
    private val onEventClick: (Event) -> Unit,
) : ListAdapter<Event, ProfileEventsAdapter.EventViewHolder>(DIFF_CALLBACK) {

    class EventViewHolder(val binding: ItemEventBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventViewHolder {
        /**
         * Not attached to the parent here; the RecyclerView adds the row itself.
         */
        val binding = ItemEventBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The profile's events are not saved or acted on from here.
        binding.saveButton.isVisible = false
        binding.actionButton.isVisible = false
        return EventViewHolder(binding).also { holder ->
            binding.root.setOnClickListener {
                // The position is read at tap time rather than bind time, so a row moved by a
                // later diff still reports its own event; NO_POSITION ignores the tap.
                val position = holder.bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) onEventClick(getItem(position))
            }
        }
    }

    override fun onBindViewHolder(holder: EventViewHolder, position: Int) {
        val event = getItem(position)
        holder.binding.name.text = event.name
        // Uses the timeline location and falls back to the tracking location when it is null.
        holder.binding.location.text = event.timelineLocation ?: event.trackingLocation
        holder.binding.logo.load(event.logoUrl)
    }

    private companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Event>() {
            // The same id means the same row, so an event whose fields change is rebound in place;
            // Event equality decides whether that rebind happens.
            override fun areItemsTheSame(oldItem: Event, newItem: Event) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: Event, newItem: Event) = oldItem == newItem
        }
    }
}
