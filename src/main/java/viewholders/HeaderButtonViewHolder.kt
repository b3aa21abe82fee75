/*
 * Registers onClick through setOnItemClickListener once, when each holder is built.
 */
package viewholders

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.HeaderCounterBinding
import extensions.setOnItemClickListener

/**
 * The cast throws ClassCastException if the binding's root is not a LinearLayout.
 */
class HeaderButtonViewHolder(
    val binding: HeaderCounterBinding,
    onClick: (position: Int) -> Unit
) : RecyclerView.ViewHolder(binding.root as LinearLayout) {

    init {
        setOnItemClickListener(onClick)
    }
}
