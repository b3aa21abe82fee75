package features

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import coil.dispose
import kotlinx.coroutines.Job
import listeners.LayoutContainer
import nu.veldezo.event_core.databinding.ItemParticipantBinding
import theme.ColorStatusTints
import ui.bindOnClick

class GlobalParticipantViewHolder(val binding: ItemParticipantBinding, val coroutineScope: LifecycleCoroutineScope, onClick: (Any) -> Unit) :
    RecyclerView.ViewHolder(binding.root), LayoutContainer {

    /**
     * Null while no stats job is held.
     */
    var statsJob: Job? = null

    init {
        bindOnClick(onClick)

        // Tint the background and the progress ring with the theme colours
        binding.layoutRoot.backgroundTintList = ColorStatusTints.tintList()
        binding.stages.setFinishedStrokeColor(ColorStatusTints.tintColor())
    }

    /**
     * Cancels the image request and clears the drawable so a reused holder does not show the
     * previous image.
     */
    override fun clearImage() {
        binding.image.dispose()
        binding.image.setImageDrawable(null)
    }

    companion object
}
