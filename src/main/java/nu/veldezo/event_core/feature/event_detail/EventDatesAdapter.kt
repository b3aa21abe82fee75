/*
 * Turns races into one item per local day through itemsOf and lists them. Each bound row shows its
 * formatted date and a text block with one line per race. That block is visible only while the
 * day's id is in expandedIds. The holder reports header toggles through toggleListener, which only
 * flips that id in the set. Because ids are epoch days, a day keeps its expansion when a new list
 * is submitted for as long as this adapter instance lives.
 */
package nu.veldezo.event_core.feature.event_detail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.listeners.ViewClickDispatcher
import com.mylaps.eventapp.granfondohincapieseries.R
import databinding.ItemEventDateBinding
import eventdates.EventDateViewHolder
import events.EventDateItem
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import nu.veldezo.event_core.data.model.Race

/**
 * The days of an event in its detail sheet, each with the races that start on it (start time, name
 * and distance) shown while the day is expanded. Days stay expanded while the sheet is open.
 */
class EventDatesAdapter : ListAdapter<EventDateItem, EventDateViewHolder>(diffCallback) {

    /**
     * Starts empty, so every day is collapsed at first.
     */
    private val expandedIds = mutableSetOf<Long>()

    /**
     * remove returns false when the id is absent, and then it is added, so each call flips the
     * day's state.
     */
    private val toggleListener = EventDateViewHolder.OnDateToggledListener { id ->
        if (!expandedIds.remove(id)) expandedIds.add(id)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventDateViewHolder =
        EventDateViewHolder(ItemEventDateBinding.inflate(LayoutInflater.from(parent.context), parent, false), toggleListener)

    override fun onBindViewHolder(holder: EventDateViewHolder, position: Int) {
        val item = getItem(position)
        val binding = holder.binding
        val context = binding.root.context
        binding.date.text = item.date.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.FULL))
        // Each race line holds its start time in the device zone and short style, two spaces, its
        // name, then its distance in parentheses.
        binding.dateContent.text = item.races.joinToString("\n") { race ->
            val time = race.startTime.withZoneSameInstant(ZoneId.systemDefault()).format(DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT))
            "$time  ${race.name} (${race.distanceText(context, true)})"
        }
        // Expansion is read from the set, not the item, so a recycled holder shows the state of
        // the day it now binds.
        val expanded = item.id in expandedIds
        binding.dateContent.isVisible = expanded
        binding.expandIcon.setImageResource(if (expanded) R.drawable.ic_minus_small else R.drawable.ic_plus_small)
        binding.dateHeader.setOnClickListener(ViewClickDispatcher(holder, item, 4))
    }

    /**
     * itemsOf sorts the days ascending and each day's races by start time, so races on the same
     * local day share one item.
     */
    companion object {
        /** The days of [races], in date order, by the start date in the device's zone. */
        fun itemsOf(races: List<Race>): List<EventDateItem> =
            races.groupBy { it.startTime.withZoneSameInstant(ZoneId.systemDefault()).toLocalDate() }
                .toSortedMap()
                .map { (date, dayRaces) -> EventDateItem(date.toEpochDay(), date, dayRaces.sortedBy { it.startTime }) }

        private val diffCallback = object : DiffUtil.ItemCallback<EventDateItem>() {
            override fun areItemsTheSame(oldItem: EventDateItem, newItem: EventDateItem) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: EventDateItem, newItem: EventDateItem) = oldItem == newItem
        }
    }
}
