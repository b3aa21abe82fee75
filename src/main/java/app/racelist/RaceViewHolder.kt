package app.racelist

import androidx.recyclerview.widget.RecyclerView
import app.ui.ColorStatusTints
import app.ui.binding.EventHeaderBinding
import app.util.CollectionUtils

class RaceViewHolder(val binding: EventHeaderBinding, onClick: (Int) -> Unit) : RecyclerView.ViewHolder(binding.layout) {

    init {
        CollectionUtils.setItemClickListener(this, onClick)
        // The tint is set once per holder; the adapter only toggles this image's visibility per
        // row.
        binding.image.imageTintList = ColorStatusTints.highlightTintList()
    }
}
