/*
 * Holds a FlowConstraintBinding row and adds no behaviour beyond exposing it.
 */
package viewholders

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.FlowConstraintBinding

class HeaderViewHolder(
    val binding: FlowConstraintBinding
) : RecyclerView.ViewHolder(binding.root)
