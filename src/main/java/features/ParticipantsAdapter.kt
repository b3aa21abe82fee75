package features

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import coil.load
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.RaceState
import nu.veldezo.event_core.databinding.ItemParticipantBinding
import nu.veldezo.event_core.databinding.ItemParticipantsLoadNextBinding
import participants.ParticipantItemListener
import theme.ColorStatusTints

/**
 * A list of participants (following, find and search participants, an event's followed
 * participants). Each row shows the avatar with the race progress ring, which keeps moving while
 * the participant runs, the name, the start number tag (when [showNumberTags]), the race and the
 * event. A list with a next page ends with a loading row that asks for it ([onLoadNextPage]).
 */
class ParticipantsAdapter(
    private val coroutineScope: LifecycleCoroutineScope,
    private val listener: ParticipantItemListener,
    private val showNumberTags: Boolean = true,
    private val onLoadNextPage: (() -> Unit)? = null,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val differ = AsyncListDiffer(this, itemDiff)

    /** The rows: participants, then [LOAD_NEXT] when there is a next page. */
    val currentList: List<Any>
        get() = differ.currentList

    fun getItem(position: Int): Any = differ.currentList[position]

    override fun getItemCount(): Int = differ.currentList.size

    override fun getItemViewType(position: Int): Int =
        if (getItem(position) == LOAD_NEXT) VIEW_TYPE_LOAD_NEXT else VIEW_TYPE_PARTICIPANT

    /**
     * Shows [items]; with [hasNextPage] a loading row follows them. [onCommitted] runs once the
     * list is shown.
     */
    @JvmOverloads
    fun submitList(items: List<Any>, hasNextPage: Boolean = false, onCommitted: (() -> Unit)? = null) {
        val rows = if (hasNextPage) items + LOAD_NEXT else items
        differ.submitList(rows) { onCommitted?.invoke() }
    }

    /** Same as [submitList], for a page of participants. */
    @JvmOverloads
    fun submitParticipants(participants: List<Any>, hasNextPage: Boolean, onCommitted: (() -> Unit)? = null) =
        submitList(participants, hasNextPage, onCommitted)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_LOAD_NEXT -> LoadNextViewHolder(ItemParticipantsLoadNextBinding.inflate(inflater, parent, false))
            else -> GlobalParticipantViewHolder(ItemParticipantBinding.inflate(inflater, parent, false), coroutineScope) { item ->
                if (item is Participant) listener.onParticipantClick(item)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is LoadNextViewHolder -> {
                holder.binding.progress.indeterminateTintList = ColorStatusTints.tintList()
                onLoadNextPage?.invoke()
            }
            is GlobalParticipantViewHolder -> bindParticipant(holder, getItem(position) as Participant)
        }
    }

    private fun bindParticipant(holder: GlobalParticipantViewHolder, participant: Participant) {
        val binding = holder.binding
        holder.itemView.tag = participant

        binding.name.text = participant.name()
        binding.initials.text = participant.initials()
        val imageUrl = participant.profile?.imageUrl
        binding.image.isVisible = imageUrl != null
        imageUrl?.let { binding.image.load(it) }

        binding.startNumber.text = participant.startNumber
        binding.startNumber.isVisible = showNumberTags && !participant.startNumber.isNullOrEmpty()

        binding.race.text = participant.race.name
        binding.event.text = participant.event.name
        binding.event.isVisible = participant.event.name != null
        binding.event.setOnClickListener { listener.onEventClick(participant.event.id) }

        // The ring shows how far the participant is; while running it moves on every second.
        holder.statsJob?.cancel()
        binding.stages.setProgress(participant.raceProgress().percentage())
        if (participant.raceInfo.raceState == RaceState.DURING) {
            holder.statsJob = coroutineScope.launch { autoUpdateStats(holder, participant) }
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is GlobalParticipantViewHolder) {
            holder.statsJob?.cancel()
            holder.statsJob = null
            holder.clearImage()
        }
    }

    class LoadNextViewHolder(val binding: ItemParticipantsLoadNextBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        /** The row that loads the next page. */
        const val LOAD_NEXT = "load_next"

        private const val VIEW_TYPE_PARTICIPANT = 0
        private const val VIEW_TYPE_LOAD_NEXT = 1

        private val itemDiff = object : DiffUtil.ItemCallback<Any>() {
            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
                if (oldItem is Participant && newItem is Participant) oldItem.id == newItem.id else oldItem == newItem

            @android.annotation.SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
        }
    }
}
