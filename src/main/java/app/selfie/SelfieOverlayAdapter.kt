/*
 * Lists the overlays held in items and keeps at most one of them in selected. Each bind reads
 * selected to mark and dim its row. A tap toggles selected, rebinds every row and passes the new
 * choice to onSelected. Nothing here notifies the list when items changes, so the caller does that
 * after filling it.
 */
package app.selfie

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.mylaps.eventapp.granfondohincapieseries.R
import nu.veldezo.event_core.data.model.SelfieOverlay

/**
 * The overlay strip of the selfie screen: the event's overlays; tapping one selects it (tapping the
 * selected one again clears the choice) and tells [onSelected].
 */
class SelfieOverlayAdapter(
    private val onSelected: (SelfieOverlay?) -> Unit,
) : RecyclerView.Adapter<SelfieOverlayAdapter.OverlayViewHolder>() {

    @JvmField
    val items = mutableListOf<SelfieOverlay>()

    private var selected: SelfieOverlay? = null

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OverlayViewHolder =
        OverlayViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_selfie_overlay, parent, false))

    override fun onBindViewHolder(holder: OverlayViewHolder, position: Int) {
        holder.bind(items[position])
    }

    inner class OverlayViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val image: ImageView = view.findViewById(R.id.image)
        private val title: TextView = view.findViewById(R.id.title)

        fun bind(overlay: SelfieOverlay) {
            image.load(overlay.imageUrl)
            title.text = overlay.name
            itemView.isSelected = overlay == selected
            // With nothing selected, all rows stay opaque; once one is chosen, every other row
            // drops to half opacity.
            itemView.alpha = if (selected == null || overlay == selected) 1f else 0.5f
            itemView.setOnClickListener {
                selected = if (overlay == selected) null else overlay
                // The whole list is rebound because both the old and the new selected row change
                // their look.
                notifyDataSetChanged()
                onSelected(selected)
            }
        }
    }
}
