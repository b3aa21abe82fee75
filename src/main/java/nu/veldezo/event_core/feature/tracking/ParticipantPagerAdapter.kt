package nu.veldezo.event_core.feature.tracking

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.databinding.ItemTrackingParticipantBinding

/**
 * The pages of the tracking map's participant pager: one followed participant each, with name
 * and start number. A tapped page is passed to [onClick].
 */
class ParticipantPagerAdapter(
    private val onClick: (Participant) -> Unit,
) : ListAdapter<Participant, ParticipantPagerAdapter.ViewHolder>(DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemTrackingParticipantBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val participant = getItem(position)
        holder.binding.name.text = participant.name()
        holder.binding.startNumber.text = participant.startNumber
        holder.binding.startNumber.isVisible = !participant.startNumber.isNullOrEmpty()
        holder.binding.root.setOnClickListener { onClick(participant) }
    }

    /** The participant on the page at [position], or null when there is none. */
    fun participantAt(position: Int): Participant? = currentList.getOrNull(position)

    class ViewHolder(val binding: ItemTrackingParticipantBinding) : RecyclerView.ViewHolder(binding.root)

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<Participant>() {
            override fun areItemsTheSame(oldItem: Participant, newItem: Participant) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: Participant, newItem: Participant) = oldItem == newItem
        }
    }
}
