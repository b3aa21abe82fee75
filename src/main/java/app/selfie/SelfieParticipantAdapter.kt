package app.selfie

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.mylaps.eventapp.granfondohincapieseries.R
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.SelfieOverlay

/**
 * The overlays of the selfie confirmation, each shown for the [selectedParticipant]: the overlay
 * image with the participant's name (the overlay's name while no participant is selected). Set
 * [selectedParticipant] before submitting a list, so the new rows are bound with it.
 */
class SelfieParticipantAdapter : ListAdapter<SelfieOverlay, SelfieParticipantAdapter.ViewHolder>(overlayDiff) {

    @JvmField
    var selectedParticipant: Participant? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_selfie_overlay, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position), selectedParticipant)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val image: ImageView = view.findViewById(R.id.image)
        private val title: TextView = view.findViewById(R.id.title)

        fun bind(overlay: SelfieOverlay, participant: Participant?) {
            image.load(overlay.imageUrl)
            title.text = participant?.name() ?: overlay.name
        }
    }

    companion object {
        private val overlayDiff = object : DiffUtil.ItemCallback<SelfieOverlay>() {
            override fun areItemsTheSame(oldItem: SelfieOverlay, newItem: SelfieOverlay) = oldItem == newItem
            override fun areContentsTheSame(oldItem: SelfieOverlay, newItem: SelfieOverlay) = oldItem == newItem
        }
    }
}
