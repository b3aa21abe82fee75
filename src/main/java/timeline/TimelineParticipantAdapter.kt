/*
 * Binds each ParticipantStarted update to a row with the participant's name and start number. Taps
 * are resolved to the current item through bindingAdapterPosition. List changes are diffed per
 * participant.
 */
package timeline

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import nu.veldezo.event_core.data.model.ListUpdate
import nu.veldezo.event_core.databinding.ItemTimelineParticipantBinding

/**
 * The timeline's live-tracking row: the followed participants that are racing, with their names
 * and start numbers. A tap passes the item to [onItemClick].
 */
class TimelineParticipantAdapter(
    private val onItemClick: (Any) -> Unit,
) : ListAdapter<ListUpdate.ParticipantStarted, TimelineParticipantAdapter.ParticipantViewHolder>(DIFF_CALLBACK) {

    class ParticipantViewHolder(val binding: ItemTimelineParticipantBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ParticipantViewHolder {
        val holder = ParticipantViewHolder(ItemTimelineParticipantBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        holder.binding.root.setOnClickListener {
            val position = holder.bindingAdapterPosition
            // NO_POSITION, as during removal, drops the tap.
            if (position != RecyclerView.NO_POSITION) onItemClick(getItem(position))
        }
        return holder
    }

    override fun onBindViewHolder(holder: ParticipantViewHolder, position: Int) {
        val participant = getItem(position).participant
        holder.binding.name.text = participant.name()
        holder.binding.startNumber.text = participant.startNumber
        // A null or empty start number hides its view, leaving just the name.
        holder.binding.startNumber.isVisible = !participant.startNumber.isNullOrEmpty()
    }

    private companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ListUpdate.ParticipantStarted>() {
            // Keyed by participant id, so a new update for a participant already shown changes
            // that row in place. areContentsTheSame then rebinds it only when the updates are not
            // equal.
            override fun areItemsTheSame(oldItem: ListUpdate.ParticipantStarted, newItem: ListUpdate.ParticipantStarted) =
                oldItem.participant.id == newItem.participant.id

            override fun areContentsTheSame(oldItem: ListUpdate.ParticipantStarted, newItem: ListUpdate.ParticipantStarted) =
                oldItem == newItem
        }
    }
}
