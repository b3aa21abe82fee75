package holders

import androidx.recyclerview.widget.RecyclerView
import app.click.ClickHandler
import nu.veldezo.event_core.databinding.ItemEventsOverviewHeaderBinding

/**
 * A section header of the events overview. A tap on it runs [clickCallback], which the adapter
 * sets for the section bound.
 */
class CallbackViewHolder(val binding: ItemEventsOverviewHeaderBinding) : RecyclerView.ViewHolder(binding.root) {

    @JvmField
    var clickCallback: () -> Unit = {}

    init {
        binding.root.setOnClickListener(ClickHandler(this, 1))
    }
}
