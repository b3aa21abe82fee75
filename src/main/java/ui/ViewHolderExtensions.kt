package ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

/**
 * Passes the row's item to [onClick] when the row is tapped. The adapter keeps the bound item in
 * the row view's tag; a row without one ignores the tap.
 */
fun RecyclerView.ViewHolder.bindOnClick(onClick: (Any) -> Unit) {
    itemView.setOnClickListener { view -> view.tag?.let(onClick) }
}

/** The coroutine scope of the fragment's view: work started in it ends with the view. */
fun Fragment.lifecycleCoroutineScope(): LifecycleCoroutineScope = viewLifecycleOwner.lifecycleScope
