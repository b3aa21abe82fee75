/*
 * Renders one row per filter item, with its title and a summary of its value. Sport, distance and
 * state rows have fixed options, shown as checkable chips while the row's key is in activeKeys.
 * Tapping such a row's header toggles that key and rebinds the row. Tapping the header of a date
 * or country row calls onPick instead. Chip taps flip the option in selectedOptions and report it
 * through onToggle; the adapter does not change its items. selectedOptions is seeded from a row's
 * value on its first bind and is kept from then on.
 */
package eventfilter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.mylaps.eventapp.granfondohincapieseries.R
import filter.EventFilter
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Locale
import nu.veldezo.event_core.components.SportChip
import nu.veldezo.event_core.data.model.RaceState
import nu.veldezo.event_core.data.model.Sport
import nu.veldezo.event_core.databinding.ItemEventFilterBinding
import nu.veldezo.event_core.feature.events_filter_map.filter.DateRange
import nu.veldezo.event_core.feature.events_filter_map.filter.EventFilterKey

/**
 * The rows of the event filter sheet, one per filter (sport, date, country when [showCountry],
 * distance, state). A row shows its title and current value. The sport, distance and state rows
 * expand (their keys are in [activeKeys]) into their options, which [onToggle] adds to or removes
 * from the filter; the date and country rows open their picker through [onPick].
 */
class EventFilterAdapter(
    @JvmField val showCountry: Boolean,
    private val distances: List<String>,
    private val onToggle: (EventFilterKey, String) -> Unit,
    private val onPick: (EventFilterKey) -> Unit,
) : ListAdapter<EventFilterItem, EventFilterAdapter.RowViewHolder>(diffCallback) {

    /** The rows shown expanded. */
    @JvmField
    val activeKeys = mutableSetOf<EventFilterKey>()

    /**
     * The options checked in each row, as the user left them; a row without an entry shows the
     * options of its value in [filters].
     */
    @JvmField
    val selectedOptions = mutableMapOf<EventFilterKey, MutableSet<String>>()

    /** The filter the rows show. */
    @JvmField
    var filters: EventFilter? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowViewHolder =
        RowViewHolder(ItemEventFilterBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: RowViewHolder, position: Int) {
        val item = getItem(position)
        val binding = holder.binding
        val context = binding.root.context
        binding.title.setText(item.key.titleRes)
        binding.value.text = valueText(context, item)

        val options = optionsOf(item.key)
        // A key in activeKeys only expands a row that has options, so a date key stays collapsed.
        val expanded = options != null && item.key in activeKeys
        binding.expandIcon.isVisible = options != null
        binding.expandIcon.setImageResource(if (expanded) R.drawable.ic_minus_small else R.drawable.ic_plus_small)
        binding.options.isVisible = expanded
        // Recycled holders still carry the chips of the row they showed before.
        binding.options.removeAllViews()
        if (options != null) {
            // The set is seeded once per key. Later values for that key do not reseed it while the
            // entry exists, so the chips keep the user's picks.
            val selected = selectedOptions.getOrPut(item.key) { valuesOf(item).toMutableSet() }
            for (option in options) {
                binding.options.addView(Chip(context).apply {
                    text = optionText(context, item.key, option)
                    isCheckable = true
                    isChecked = option in selected
                    setOnClickListener {
                        // remove returns false when the option is absent, so this one line
                        // unchecks a checked option and checks an unchecked one.
                        if (!selected.remove(option)) selected.add(option)
                        onToggle(item.key, option)
                    }
                })
            }
        }

        binding.header.setOnClickListener {
            if (options == null) {
                onPick(item.key)
            } else {
                // The header toggles the key and rebinds the row at its current position, which
                // expands or collapses it.
                if (!activeKeys.remove(item.key)) activeKeys.add(item.key)
                notifyItemChanged(holder.bindingAdapterPosition)
            }
        }
    }

    /** The options of the row [key], as their filter values; null for a row with a picker. */
    private fun optionsOf(key: EventFilterKey): List<String>? = when (key) {
        // Options are enum names, which optionText turns back into labels, so each option must be
        // a valid constant name. Sport leaves out UNKNOWN.
        EventFilterKey.SPORT -> Sport.values().filter { it != Sport.UNKNOWN }.map { it.name }
        EventFilterKey.DISTANCE -> distances
        EventFilterKey.STATE -> RaceState.values().map { it.name }
        EventFilterKey.DATE, EventFilterKey.COUNTRY -> null
    }

    /**
     * A value that is not a list gives no options. Enums become their names and anything else its
     * toString, so a list of two enum constants becomes their two names.
     */
    private fun valuesOf(item: EventFilterItem): List<String> =
        (item.value as? List<*>).orEmpty().map { if (it is Enum<*>) it.name else it.toString() }

    private fun optionText(context: Context, key: EventFilterKey, option: String): String = when (key) {
        // valueOf throws IllegalArgumentException for a name that is not a constant.
        EventFilterKey.SPORT -> context.getString(SportChip.nameRes(Sport.valueOf(option)))
        EventFilterKey.STATE -> context.getString(stateRes(RaceState.valueOf(option)))
        else -> option
    }

    /**
     * A null value or an empty list shows the "any" text. A date range without an end passes an
     * empty string as its end. A string is read as a country code and falls back to the raw code
     * when its display name is blank.
     */
    private fun valueText(context: Context, item: EventFilterItem): String = when (val value = item.value) {
        null -> context.getString(R.string.event_filter_any)
        is DateRange -> {
            val format = DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)
            val start = value.start.format(format)
            context.getString(R.string.event_filter_date_range, start, value.end?.format(format) ?: "")
        }
        is String -> Locale("", value).displayCountry.ifBlank { value }
        is List<*> -> if (value.isEmpty()) context.getString(R.string.event_filter_any) else
            valuesOf(item).joinToString(", ") { optionText(context, item.key, it) }
        else -> value.toString()
    }

    /**
     * The when expression covers the three states, so adding a state to RaceState stops this from
     * compiling until it gets a label.
     */
    private fun stateRes(state: RaceState): Int = when (state) {
        RaceState.BEFORE -> R.string.event_filter_state_before
        RaceState.DURING -> R.string.event_filter_state_during
        RaceState.AFTER -> R.string.event_filter_state_after
    }

    class RowViewHolder(val binding: ItemEventFilterBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<EventFilterItem>() {
            // Rows are matched by key, so a new value rebinds the same row instead of replacing
            // it.
            override fun areItemsTheSame(oldItem: EventFilterItem, newItem: EventFilterItem) = oldItem.key == newItem.key
            override fun areContentsTheSame(oldItem: EventFilterItem, newItem: EventFilterItem) = oldItem == newItem
        }
    }
}
