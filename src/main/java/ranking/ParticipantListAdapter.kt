/*
 * Feeds a RecyclerView a mixed list of Participant rows and the marker strings "load_previous",
 * "load_next" and "empty", which submitParticipants builds and participantDiff compares. Each item
 * maps to a view type, and each type to a holder. Binding fills a participant card, or for a
 * marker row it calls that row's paging callback. A participant whose race is in progress gets a
 * live-update Job per holder, tracked in pendingJobs and cancelled on rebind, recycle or detach.
 */
package ranking

import ae.EmptyStateViewHolder
import ae.ParticipantLiveUpdate
import ae.ParticipantViewHolder
import ae.TrackingFeatureAction
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.google.android.material.color.MaterialColors
import com.mylaps.eventapp.granfondohincapieseries.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import theme.ColorStatusTints
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.RaceState
import nu.veldezo.event_core.global.Feature
import app.util.FeatureGate
import xc.LoadNextViewHolder
import xc.LoaderViewHolder
import app.ui.binding.ItemLoaderBinding
import app.ui.binding.ParticipantCardBinding

/**
 * List of [Participant]
 */
class ParticipantListAdapter(
    private val coroutineScope: LifecycleCoroutineScope,
    private val onParticipantClick: (Participant) -> Unit,
    private val onLoadPrevious: () -> Unit,
    private val onLoadNext: () -> Unit,
    private val onRetry: () -> Unit,
) : ListAdapter<Any, RecyclerView.ViewHolder>(participantDiff) {
    /**
     * Race-wide state passed to bindStatus and ParticipantLiveUpdate. The observers set it and
     * then call notifyItemRangeChanged so that bound rows rebind with it.
     */
    var raceState: RaceState? = null
    val emptyStateEnabled = true

    /**
     * Id of the last tapped participant, whose position number is drawn in the highlight color.
     * The start value -1 highlights no row unless a participant has that id.
     */
    private var lastClickedId: Long = -1L

    // Jobs of live updates started while binding
    private val pendingJobs = ArrayList<Job>()

    /**
     * Type codes are 0 for a participant, 1 for "load_previous", 2 for "load_next" and 3 for
     * "empty". Any other item or string falls back to 0.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        if (item is Participant) return 0
        if (item is String) {
            return when (item) {
                "load_previous" -> 1
                "load_next" -> 2
                "empty" -> 3
                else -> 0
            }
        }
        return 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        0 -> ParticipantViewHolder(
            ParticipantCardBinding.bind(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_participant_ranking, parent, false)
            ),
            coroutineScope
        ) {
            // it is the position reported by the holder, so the item is looked up in the list as
            // it is when the click happens.
            val participant = getItem(it) as Participant
            // The clicked row is highlighted when it is bound again.
            lastClickedId = participant.id
            onParticipantClick(participant)
        }

        1 -> {
            val binding = ItemLoaderBinding.inflate(LayoutInflater.from(parent.context), parent)
            (binding.progress as ProgressBar).indeterminateTintList = ColorStatusTints.highlightColorStateList()
            LoaderViewHolder(binding)
        }

        // The empty row retries through onRetry. Type 2 and any other unmatched type fall through
        // to LoadNextViewHolder.
        3 -> EmptyStateViewHolder.create(parent) { onRetry() }
        else -> LoadNextViewHolder.create(parent)
    }

    /**
     * Cancels every live update still tracked, so none keeps running once the adapter is detached.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // Cancel pending jobs
        pendingJobs.forEach { it.cancel() }
        pendingJobs.clear()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        if (holder is ParticipantViewHolder) {
            val participant = item as Participant
            val lastClicked = lastClickedId
            val state = raceState
            val last = position == currentList.lastIndex

            // Cancel this holder's previous live update first, so a job started for an earlier
            // participant cannot write into the reused card.
            holder.job?.cancel()

            holder.reset()
            FeatureGate.updateVisibility(
                holder.binding.followButton,
                arrayOf(Feature.LIVE_TRACKING),
                true,
                TrackingFeatureAction(participant)
            )

            val participantIsLastClicked = participant.id == lastClicked
            holder.binding.position.setTextColor(
                if (participantIsLastClicked) {
                    ColorStatusTints.highlightColor()
                } else {
                    MaterialColors.getColor(holder.binding.position, R.attr.titleTextColor)
                }
            )

            // Image
            participant.profile?.imageUrl?.let { holder.binding.image.load(it) }
            holder.binding.initials.text = participant.initials()
            // Initials show only when there is no image URL. With a URL the image loads and the
            // initials are hidden.
            holder.binding.initials.isVisible = participant.profile?.imageUrl == null

            holder.binding.name.text = participant.name()

            // Jobs that have ended (cancelled on an earlier rebind or recycle) are dropped.
            pendingJobs.removeAll { it.isCompleted }
            // The branch uses the participant's own race state, and the adapter-wide raceState is
            // passed along. Any other state binds neither a status nor live updates.
            when (participant.race.raceState) {
                // Before and after race, define text status
                RaceState.BEFORE, RaceState.AFTER -> holder.bindStatus(participant, state)
                // During race, load live updates
                RaceState.DURING -> holder.job = holder.launcher.launch(
                    block = ParticipantLiveUpdate(holder, participant, state)
                ).also { pendingJobs += it }

                else -> {}
            }

            // Divider
            holder.binding.divider.isVisible = !last
        } else if (holder is LoaderViewHolder) {
            // Loading happens on bind, so each time the marker row is bound again, including
            // through notifyItemRangeChanged, the callback runs again.
            onLoadPrevious()
        } else if (holder is LoadNextViewHolder) {
            onLoadNext()
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is ParticipantViewHolder) {
            // Stops live updates for a recycled card. The cancelled job is pruned from pendingJobs
            // on a later bind.
            holder.job?.cancel()
        }
    }

    // Submit participant list, with optional loader items
    fun submitParticipants(participants: List<Participant>, showPrevious: Boolean, showNext: Boolean) {
        // Example: 3 participants with both flags set give ["load_previous", p1, p2, p3,
        // "load_next"]. "empty" is added only when there are no participants and showPrevious is
        // false, and then it takes the place of "load_next".
        val mutableList = mutableListOf<Any>()

        // Add load previous
        if (showPrevious) mutableList.add("load_previous")

        // Add participants
        mutableList.addAll(participants)

        // Add load next or empty placeholder
        if (mutableList.size == 0 && emptyStateEnabled) {
            mutableList.add("empty")
        } else if (showNext) {
            mutableList.add("load_next")
        }

        submitList(mutableList.toList())
    }

    /** Same as [submitParticipants]; a cleared (null) list counts as empty. */
    fun submitPage(participants: List<Participant>?, showPrevious: Boolean, showNext: Boolean) =
        submitParticipants(participants.orEmpty(), showPrevious, showNext)

    companion object {
        val participantDiff = object : DiffUtil.ItemCallback<Any>() {
            // Two marker strings never count as the same item, so marker rows are removed and
            // reinserted on every submit. Participants match by id. Other mixed pairs match by
            // class, so a participant and a string never match.
            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
                // Special items
                if (oldItem is String && newItem is String) return false

                // Participant items
                if (oldItem is Participant && newItem is Participant) {
                    return oldItem.id == newItem.id
                }

                return oldItem::class == newItem::class
            }

            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
                return oldItem == newItem
            }
        }
    }
}
