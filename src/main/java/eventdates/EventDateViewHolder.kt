package eventdates

import androidx.recyclerview.widget.RecyclerView
import databinding.ItemEventDateBinding

/**
 * A day of the event detail sheet. A tap on its header shows or hides its races, and tells
 * [listener] the day's id.
 */
class EventDateViewHolder(
    @JvmField val binding: ItemEventDateBinding,
    @JvmField val listener: OnDateToggledListener,
) : RecyclerView.ViewHolder(binding.root) {

    fun interface OnDateToggledListener {
        fun onToggled(id: Long)
    }
}
