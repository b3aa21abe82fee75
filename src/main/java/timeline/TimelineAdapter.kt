/*
 * Turns a mixed list of timeline items into rows. getItemViewType picks a view type from each
 * item's kind, onCreateViewHolder inflates the matching layout and wires its taps once, and
 * onBindViewHolder fills the row from the item at that position. Tap handlers look the item up at
 * tap time through bindingAdapterPosition, so a reused row passes the item it shows now. The
 * shortcut row and the partners row each own a nested horizontal list, whose adapter is created
 * with the holder and refilled on each bind. DIFF_CALLBACK diffs list changes, matching updates by
 * id and other items by kind or equality.
 */
package timeline

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.EmptyViewHolder
import coil.Coil
import coil.request.ImageRequest
import com.mylaps.eventapp.granfondohincapieseries.R
import explore.ShortcutAdapter
import imageloading.loadInto
import nu.veldezo.event_core.data.model.ListShortcut
import nu.veldezo.event_core.data.model.ListUpdate
import nu.veldezo.event_core.data.model.Sponsor
import nu.veldezo.event_core.databinding.ItemLoadNextBinding
import nu.veldezo.event_core.databinding.ItemSponsorBinding
import nu.veldezo.event_core.databinding.ItemUpdateBinding
import nu.veldezo.event_core.databinding.ItemUpdateHeaderBinding
import nu.veldezo.event_core.databinding.ItemUpdatePartnersBinding
import nu.veldezo.event_core.databinding.ItemUpdateShortcutsBinding
import nu.veldezo.event_core.databinding.ItemUpdatesEmptyBinding
import nu.veldezo.event_core.feature.timeline.UpdateHeaderType

/**
 * The timeline's updates list, as TimelineObserver builds it: section headers
 * ([UpdateHeaderType]), the shortcut row (a List of [ListShortcut]), the updates ([ListUpdate]),
 * the "updates_empty" marker and the "load_next" marker. Taps on headers ("see all"), shortcuts,
 * updates and sponsors go to [onItemClick]; the load-next row calls [onLoadNext].
 */
class TimelineAdapter(
    private val onItemClick: (Any) -> Unit,
    private val onLoadNext: () -> Unit,
) : ListAdapter<Any, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    class HeaderViewHolder(val binding: ItemUpdateHeaderBinding) : RecyclerView.ViewHolder(binding.root)

    class ShortcutsViewHolder(val binding: ItemUpdateShortcutsBinding, val adapter: ShortcutAdapter) :
        RecyclerView.ViewHolder(binding.root)

    class UpdateViewHolder(val binding: ItemUpdateBinding) : RecyclerView.ViewHolder(binding.root)

    class PartnersViewHolder(val binding: ItemUpdatePartnersBinding, val adapter: SponsorAdapter) :
        RecyclerView.ViewHolder(binding.root)

    class MarkerViewHolder(binding: androidx.viewbinding.ViewBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Order matters: Partners is tested before the general ListUpdate branch, so a partners update
     * gets its own horizontal row; swapped, it would get an update row instead. Any List matches
     * the shortcut type. The two marker strings match by equality, and anything else gets
     * VIEW_TYPE_UNKNOWN.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is UpdateHeaderType -> VIEW_TYPE_HEADER
        is List<*> -> VIEW_TYPE_SHORTCUTS
        is ListUpdate.Partners -> VIEW_TYPE_PARTNERS
        is ListUpdate -> VIEW_TYPE_UPDATE
        UPDATES_EMPTY -> VIEW_TYPE_EMPTY
        LOAD_NEXT -> VIEW_TYPE_LOAD_NEXT
        else -> VIEW_TYPE_UNKNOWN
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_HEADER -> {
                val holder = HeaderViewHolder(ItemUpdateHeaderBinding.inflate(inflater, parent, false))
                // The position is read on tap, not at creation, because the holder is reused for
                // other headers. NO_POSITION means the row is being removed or not yet laid out,
                // so that tap is dropped.
                holder.binding.seeAll.setOnClickListener {
                    val position = holder.bindingAdapterPosition
                    if (position != RecyclerView.NO_POSITION) onItemClick(getItem(position))
                }
                holder
            }

            VIEW_TYPE_SHORTCUTS -> {
                val binding = ItemUpdateShortcutsBinding.inflate(inflater, parent, false)
                // Each shortcut row holds its own ShortcutAdapter, made once per holder and
                // refilled in onBindViewHolder. Shortcut taps go straight to the same onItemClick.
                val adapter = ShortcutAdapter(onItemClick)
                binding.root.layoutManager = LinearLayoutManager(parent.context, RecyclerView.HORIZONTAL, false)
                binding.root.adapter = adapter
                ShortcutsViewHolder(binding, adapter)
            }

            VIEW_TYPE_UPDATE -> {
                val holder = UpdateViewHolder(ItemUpdateBinding.inflate(inflater, parent, false))
                holder.binding.root.setOnClickListener {
                    val position = holder.bindingAdapterPosition
                    if (position != RecyclerView.NO_POSITION) onItemClick(getItem(position))
                }
                holder
            }

            VIEW_TYPE_PARTNERS -> {
                val binding = ItemUpdatePartnersBinding.inflate(inflater, parent, false)
                // Sponsor taps pass the Sponsor itself, not the partners update, to onItemClick.
                val adapter = SponsorAdapter(onItemClick)
                binding.root.layoutManager = LinearLayoutManager(parent.context, RecyclerView.HORIZONTAL, false)
                binding.root.adapter = adapter
                PartnersViewHolder(binding, adapter)
            }

            VIEW_TYPE_EMPTY -> MarkerViewHolder(ItemUpdatesEmptyBinding.inflate(inflater, parent, false))

            VIEW_TYPE_LOAD_NEXT -> {
                val binding = ItemLoadNextBinding.inflate(inflater, parent, false)
                // The load-next row needs no position and binds no data; it only asks the owner
                // for more.
                binding.root.setOnClickListener { onLoadNext() }
                MarkerViewHolder(binding)
            }

            else -> EmptyViewHolder.create(parent)
        }
    }

    /**
     * The casts hold because each holder class is created only for the view type that
     * getItemViewType gives that item's kind. Marker and unknown holders fall through with nothing
     * to bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is HeaderViewHolder -> {
                val type = item as UpdateHeaderType
                holder.binding.title.setText(type.title)
                // See all shows only for headers with directions, and its tap passes the header
                // type itself.
                holder.binding.seeAll.isVisible = type.hasDirections
            }

            is ShortcutsViewHolder -> {
                // Elements that are not ListShortcut are dropped; an empty list gives an empty
                // row.
                holder.adapter.submitList((item as List<*>).filterIsInstance<ListShortcut>())
            }

            is PartnersViewHolder -> {
                holder.adapter.submitList((item as ListUpdate.Partners).sponsors)
            }

            is UpdateViewHolder -> bindUpdate(holder.binding, item as ListUpdate)
        }
    }

    /**
     * Each branch sets both title and subtitle, so a reused row never keeps the last update's
     * text. Only selfies set imageUrl.
     */
    private fun bindUpdate(binding: ItemUpdateBinding, update: ListUpdate) {
        val context = binding.root.context
        var imageUrl: String? = null
        when (update) {
            is ListUpdate.Featured -> {
                binding.title.text = update.name
                binding.subtitle.text = null
            }

            is ListUpdate.General -> {
                binding.title.text = update.name
                binding.subtitle.text = null
            }

            is ListUpdate.ParticipantStarted -> {
                binding.title.text = context.getString(R.string.timeline_participant_started, update.participant.name())
                binding.subtitle.text = update.participant.race.name
            }

            is ListUpdate.ParticipantFinished -> {
                binding.title.text = context.getString(R.string.timeline_participant_finished, update.participant.name())
                // Shows the result, falling back to the race name only when result is null. An
                // empty result string is kept and then hides the subtitle below.
                binding.subtitle.text = update.participant.result ?: update.participant.race.name
            }

            is ListUpdate.Selfie -> {
                binding.title.setText(R.string.timeline_selfie)
                binding.subtitle.text = null
                imageUrl = update.imageUrl
            }

            is ListUpdate.Partners -> Unit
        }
        // Visibility follows the text just set: null or empty hides the subtitle, as for a
        // featured update.
        binding.subtitle.isVisible = !binding.subtitle.text.isNullOrEmpty()
        binding.image.isVisible = imageUrl != null
        // Cleared before any load, so a reused row does not show the last selfie while a new one
        // loads or when there is none.
        binding.image.setImageDrawable(null)
        if (imageUrl != null) {
            loadInto(ImageRequest.Builder(context).data(imageUrl), binding.image, Coil.imageLoader(context))
        }
    }

    /** The sponsors of a partners update, as logos with their names. */
    class SponsorAdapter(private val onItemClick: (Any) -> Unit) :
        ListAdapter<Sponsor, SponsorAdapter.SponsorViewHolder>(SPONSOR_DIFF_CALLBACK) {

        class SponsorViewHolder(val binding: ItemSponsorBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SponsorViewHolder {
            val holder = SponsorViewHolder(ItemSponsorBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            holder.binding.root.setOnClickListener {
                val position = holder.bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) onItemClick(getItem(position))
            }
            return holder
        }

        override fun onBindViewHolder(holder: SponsorViewHolder, position: Int) {
            val sponsor = getItem(position)
            val context = holder.binding.root.context
            holder.binding.name.text = sponsor.name
            // Cleared first so a reused logo view shows nothing until this sponsor's logo arrives.
            holder.binding.logo.setImageDrawable(null)
            loadInto(ImageRequest.Builder(context).data(sponsor.logoUrl), holder.binding.logo, Coil.imageLoader(context))
        }
    }

    private companion object {
        /**
         * Marker items in the list are these plain strings. A marker with any other value would
         * get VIEW_TYPE_UNKNOWN.
         */
        const val UPDATES_EMPTY = "updates_empty"
        const val LOAD_NEXT = "load_next"

        /**
         * Each kind needs a distinct view type because RecyclerView reuses holders only within one
         * type.
         */
        const val VIEW_TYPE_HEADER = 1
        const val VIEW_TYPE_SHORTCUTS = 2
        const val VIEW_TYPE_UPDATE = 3
        const val VIEW_TYPE_PARTNERS = 4
        const val VIEW_TYPE_EMPTY = 5
        const val VIEW_TYPE_LOAD_NEXT = 6
        const val VIEW_TYPE_UNKNOWN = 7

        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Any>() {
            // Updates with ids are the same item when their ids match; every other item (headers,
            // the shortcut row, markers) is the same item when it is of the same kind.
            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = when {
                oldItem is ListUpdate.Featured && newItem is ListUpdate.Featured -> oldItem.id == newItem.id
                oldItem is ListUpdate.General && newItem is ListUpdate.General -> oldItem.id == newItem.id
                oldItem is ListUpdate.Selfie && newItem is ListUpdate.Selfie -> oldItem.id == newItem.id
                // Participant updates are keyed by participant, not by update id. A Started and a
                // Finished update for one participant are different kinds, so they fall to the
                // equality check below.
                oldItem is ListUpdate.ParticipantStarted && newItem is ListUpdate.ParticipantStarted ->
                    oldItem.participant.id == newItem.participant.id
                oldItem is ListUpdate.ParticipantFinished && newItem is ListUpdate.ParticipantFinished ->
                    oldItem.participant.id == newItem.participant.id
                // Any two lists match, so the shortcut row is kept in place rather than removed
                // and re-added. For example, [A, B] to [A, C] is the same item with different
                // contents; that rebinds the row and resubmits the shortcuts.
                oldItem is List<*> && newItem is List<*> -> true
                else -> oldItem == newItem
            }

            // Contents use each kind's equals. List equals compares elements in order, so [A, B]
            // against [A, B] rebinds nothing.
            @android.annotation.SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
        }

        val SPONSOR_DIFF_CALLBACK = object : DiffUtil.ItemCallback<Sponsor>() {
            // A sponsor has no id here, so name and logo url together are its identity. A changed
            // logo url counts as one sponsor removed and another added.
            override fun areItemsTheSame(oldItem: Sponsor, newItem: Sponsor) = oldItem.name == newItem.name && oldItem.logoUrl == newItem.logoUrl

            override fun areContentsTheSame(oldItem: Sponsor, newItem: Sponsor) = oldItem == newItem
        }
    }
}
