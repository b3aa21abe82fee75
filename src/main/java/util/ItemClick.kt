package util

import androidx.recyclerview.widget.RecyclerView

/**
 * Calls [onClick] with the holder's adapter position when its row is tapped. A tap on a row that
 * is being removed (no position) is ignored.
 */
fun RecyclerView.ViewHolder.onItemClick(onClick: (Int) -> Unit) {
    itemView.setOnClickListener {
        val position = bindingAdapterPosition
        if (position != RecyclerView.NO_POSITION) onClick(position)
    }
}
