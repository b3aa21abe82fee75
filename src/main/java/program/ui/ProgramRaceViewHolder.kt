/*
 * Holds one program row's views, the scope its countdown runs in, and the job now writing its
 * status. Init wires item clicks to onClick and tints the button; the adapter sets statusJob and
 * cancels it on rebind, recycle and detach.
 */
package program.ui

import android.widget.ImageView
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.EventHeaderBinding
import config.ColorStatusTints
import kotlinx.coroutines.Job
import util.onItemClick

class ProgramRaceViewHolder(
    val binding: EventHeaderBinding,
    val coroutineScope: LifecycleCoroutineScope,
    onClick: (Int) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    var statusJob: Job? = null

    init {
        onItemClick(onClick)
        (binding.button as ImageView).imageTintList = ColorStatusTints.tintList()
    }

    /**
     * Cancel the running status update coroutine
     */
    fun cancelStatusUpdates() {
        // The reference is kept after cancelling, so the adapter can check isCancelled when the
        // row is attached again.
        statusJob?.cancel()
    }
}
