package app.bindings

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import coil.load
import features.FeatureFlags
import com.mylaps.eventapp.granfondohincapieseries.R
import nu.veldezo.event_core.data.model.ButtonAction
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.databinding.ItemEventBinding
import nu.veldezo.event_core.databinding.ItemEventLoaderBinding
import nu.veldezo.event_core.global.Feature

/**
 * The list of events of the events screens (search, saved events, the filter map's results, all
 * events). A row shows the event's logo, name and place; a tap on it runs [onClick]. With [saved]
 * the row has the save toggle, which runs [onSave] and shows whether the event is saved; with
 * [onActionClicked] it has the live tracking action (while that feature is on). A list with a next
 * page ends with a loading row, which asks for that page with [onLoadMore].
 */
class EventsMapController(
    private val saved: Boolean,
    private val onClick: (Event) -> Unit,
    private val onSave: ((Event) -> Unit)? = null,
    private val onLoadMore: (() -> Unit)? = null,
    private val onActionClicked: ((Event, ButtonAction) -> Unit)? = null,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var events: List<Event> = emptyList()

    private var hasNext = false

    /** Shows [events]; with [hasNext] a loading row follows them. */
    fun setEvents(events: List<Event>?, hasNext: Boolean) {
        this.events = events.orEmpty()
        this.hasNext = hasNext
        notifyDataSetChanged()
    }

    /** Same as [setEvents]. */
    fun setItems(events: List<Event>?, hasNext: Boolean) = setEvents(events, hasNext)

    override fun getItemCount(): Int = events.size + if (hasNext) 1 else 0

    override fun getItemViewType(position: Int): Int = if (position < events.size) VIEW_TYPE_EVENT else VIEW_TYPE_LOADER

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_LOADER -> LoaderViewHolder(ItemEventLoaderBinding.inflate(inflater, parent, false))
            else -> EventViewHolder(ItemEventBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is EventViewHolder -> bind(holder.binding, events[position])
            // The loading row is bound when it scrolls into view: the next page is asked for after
            // that layout, so a page that arrives at once is shown by a later pass.
            is LoaderViewHolder -> holder.itemView.post { onLoadMore?.invoke() }
        }
    }

    private fun bind(binding: ItemEventBinding, event: Event) {
        binding.logo.load(event.logoUrl)
        binding.name.text = event.name
        val location = event.timelineLocation ?: event.trackingLocation
        binding.location.text = location
        binding.location.isVisible = !location.isNullOrBlank()
        binding.root.setOnClickListener { onClick(event) }

        binding.saveButton.isVisible = saved
        binding.saveButton.setText(if (event.favorite) R.string.events_saved else R.string.events_save)
        binding.saveButton.setOnClickListener { onSave?.invoke(event) }

        val onAction = onActionClicked
        binding.actionButton.isVisible = onAction != null && FeatureFlags.isEnabled(Feature.LIVE_TRACKING)
        binding.actionButton.setOnClickListener { onAction?.invoke(event, ButtonAction.LIVE_TRACKING) }
    }

    class EventViewHolder(val binding: ItemEventBinding) : RecyclerView.ViewHolder(binding.root)

    class LoaderViewHolder(val binding: ItemEventLoaderBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        private const val VIEW_TYPE_EVENT = 0
        private const val VIEW_TYPE_LOADER = 1
    }
}
