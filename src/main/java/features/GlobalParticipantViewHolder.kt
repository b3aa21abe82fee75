package features

import androidx.lifecycle.u_2
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.HeaderBinding
import images.bindSharedImage
import kotlinx.coroutines.Job
import listeners.LayoutContainer
import theme.ColorStatusTints
import ui.bindOnClick

class GlobalParticipantViewHolder(val binding: HeaderBinding, val lifecycleOwner: u_2, onClick: (Any) -> Unit) :
    RecyclerView.ViewHolder(binding.root), LayoutContainer {

    /**
     * Null while no image job is held.
     */
    var imageRequest: Job? = null

    init {
        bindOnClick(onClick)

        // Tint the background and the progress ring with the theme colours
        binding.layoutRoot.backgroundTintList = ColorStatusTints.tintList()
        binding.stages.setFinishedStrokeColor(ColorStatusTints.tintColor())
    }

    /**
     * Clears the drawable after bindSharedImage so a reused holder does not show the previous
     * image.
     */
    override fun clearImage() {
        binding.image.bindSharedImage(binding.image)
        binding.image.setImageDrawable(null)
    }

    companion object
}
