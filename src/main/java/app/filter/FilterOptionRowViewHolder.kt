package app.filter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A filter option row; [onSelect] takes the value of the tapped option (and no second value). */
class FilterOptionRowViewHolder(
    itemView: View,
    @JvmField val onSelect: (String, Any?) -> Unit,
) : RecyclerView.ViewHolder(itemView)
