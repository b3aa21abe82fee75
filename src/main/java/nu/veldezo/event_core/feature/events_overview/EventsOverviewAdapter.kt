/*
 * Renders the overview rows as three view types. getItemViewType maps each sealed item kind to a
 * constant, onCreateViewHolder inflates the matching binding, and onBindViewHolder casts the
 * holder back to that kind and fills it. Each bind sets a callback that forwards the header type,
 * sport or event to the lambda that was passed in. ListAdapter diffs every submitted list with
 * diffCallback, matching rows by identity before comparing their contents.
 */
package nu.veldezo.event_core.feature.events_overview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import cells.CallbackRow
import coil.load
import holders.CallbackViewHolder
import nu.veldezo.event_core.components.SportChip
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.Sport
import nu.veldezo.event_core.databinding.ItemEventBinding
import nu.veldezo.event_core.databinding.ItemEventsOverviewHeaderBinding
import nu.veldezo.event_core.databinding.ItemEventsOverviewSportsBinding
import nu.veldezo.event_core.feature.events_overview.model.EventsOverviewHeaderType
import nu.veldezo.event_core.feature.events_overview.model.EventsOverviewItem

/**
 * The rows of the events overview: section headers (with an arrow where the section opens more,
 * [onHeaderClick]), the sports as chips ([onSportClick]) and the events of each section
 * ([onEventClick]).
 */
class EventsOverviewAdapter(
    private val onHeaderClick: (EventsOverviewHeaderType) -> Unit,
    private val onSportClick: (Sport) -> Unit,
    private val onEventClick: (Event) -> Unit,
) : ListAdapter<EventsOverviewItem, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * The when is exhaustive over the sealed class, so a new item kind will not compile here until
     * it is given a view type.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is EventsOverviewItem.Header -> VIEW_TYPE_HEADER
        is EventsOverviewItem.Sports -> VIEW_TYPE_SPORTS
        is EventsOverviewItem.EventRow -> VIEW_TYPE_EVENT
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Every view type other than header or sports gets an event row. The types must agree with
        // getItemViewType, or the casts in onBindViewHolder throw.
        return when (viewType) {
            VIEW_TYPE_HEADER -> CallbackViewHolder(ItemEventsOverviewHeaderBinding.inflate(inflater, parent, false))
            VIEW_TYPE_SPORTS -> SportsViewHolder(ItemEventsOverviewSportsBinding.inflate(inflater, parent, false))
            else -> CallbackRow(ItemEventBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is EventsOverviewItem.Header -> {
                holder as CallbackViewHolder
                holder.binding.title.setText(item.type.titleRes)
                holder.binding.arrow.isVisible = item.type.showArrow
                // Holders are reused, so the callback is set again on every bind. A header without
                // an arrow gets an empty callback instead of keeping the click of the header it
                // last showed.
                holder.clickCallback = if (item.type.showArrow) ({ onHeaderClick(item.type) }) else ({})
            }
            is EventsOverviewItem.Sports -> {
                holder as SportsViewHolder
                // A recycled holder still has the chips from its last bind, so they are removed
                // before one chip per sport is added.
                holder.binding.sports.removeAllViews()
                item.sports.forEach { sport ->
                    holder.binding.sports.addView(SportChip(holder.itemView.context).apply {
                        this.sport = sport
                        isClickable = true
                        setOnClickListener { onSportClick(sport) }
                    })
                }
            }
            is EventsOverviewItem.EventRow -> {
                holder as CallbackRow
                val event = item.event
                holder.binding.logo.load(event.logoUrl)
                holder.binding.name.text = event.name
                // The timeline location is used first, and the tracking location only when it is
                // null. A null or blank result hides the line.
                val location = event.timelineLocation ?: event.trackingLocation
                holder.binding.location.text = location
                holder.binding.location.isVisible = !location.isNullOrBlank()
                holder.clickCallback = { onEventClick(event) }
            }
        }
    }

    private class SportsViewHolder(val binding: ItemEventsOverviewSportsBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        private const val VIEW_TYPE_HEADER = 0
        private const val VIEW_TYPE_SPORTS = 1
        private const val VIEW_TYPE_EVENT = 2

        private val diffCallback = object : DiffUtil.ItemCallback<EventsOverviewItem>() {
            // Events match on section and id together, so the same event listed under two sections
            // stays two separate rows. Any two sports rows match, since there is only one.
            override fun areItemsTheSame(oldItem: EventsOverviewItem, newItem: EventsOverviewItem): Boolean = when {
                oldItem is EventsOverviewItem.Header && newItem is EventsOverviewItem.Header -> oldItem.type == newItem.type
                oldItem is EventsOverviewItem.Sports && newItem is EventsOverviewItem.Sports -> true
                oldItem is EventsOverviewItem.EventRow && newItem is EventsOverviewItem.EventRow ->
                    oldItem.section == newItem.section && oldItem.event.id == newItem.event.id
                else -> false
            }

            // Uses the data class equals of each item, so a changed event or sport list rebinds
            // the row.
            override fun areContentsTheSame(oldItem: EventsOverviewItem, newItem: EventsOverviewItem) = oldItem == newItem
        }
    }
}
