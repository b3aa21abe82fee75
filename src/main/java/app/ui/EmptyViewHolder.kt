package app.ui

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A holder of an empty, zero-height view, for a row an adapter has nothing to show for.
 */
class EmptyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    companion object {
        fun create(parent: ViewGroup): EmptyViewHolder =
            EmptyViewHolder(View(parent.context).apply { layoutParams = ViewGroup.LayoutParams(0, 0) })
    }
}
