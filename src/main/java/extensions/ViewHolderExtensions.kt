package extensions

import androidx.recyclerview.widget.RecyclerView

/**
 * Passes the holder's adapter position to [onClick] when its view is tapped; taps while the
 * holder has no position (being removed) are ignored.
 */
fun RecyclerView.ViewHolder.setOnItemClickListener(onClick: (position: Int) -> Unit) {
    itemView.setOnClickListener {
        val position = bindingAdapterPosition
        if (position != RecyclerView.NO_POSITION) onClick(position)
    }
}
