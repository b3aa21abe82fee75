package cells

import androidx.recyclerview.widget.RecyclerView
import app.click.ClickHandler
import nu.veldezo.event_core.databinding.ItemEventBinding

/**
 * An event row of the events overview. A tap on it runs [clickCallback], which the adapter sets
 * for the event bound.
 */
class CallbackRow(val binding: ItemEventBinding) : RecyclerView.ViewHolder(binding.root) {

    @JvmField
    var clickCallback: () -> Unit = {}

    init {
        binding.root.setOnClickListener(ClickHandler(this, 20))
    }
}
