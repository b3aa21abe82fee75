/*
 * Holds one race row's views, wires clicks through onItemClick, and tints the selection image with
 * the highlight once, when the holder is created.
 */
package app.racelist

import androidx.recyclerview.widget.RecyclerView
import theme.ColorStatusTints
import app.ui.binding.EventHeaderBinding
import util.onItemClick

class RaceViewHolder(val binding: EventHeaderBinding, onClick: (Int) -> Unit) : RecyclerView.ViewHolder(binding.layout) {

    init {
        onItemClick(onClick)
        binding.image.imageTintList = ColorStatusTints.highlightTintList()
    }
}
