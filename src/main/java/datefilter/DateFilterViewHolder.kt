package datefilter

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.FilterBinding

/**
 * A date filter row (the LinearLayout form of [FilterBinding]); its tap opens a date picker, and
 * [onSelect] takes the value of the filter option and the picked date.
 */
class DateFilterViewHolder(
    @JvmField val binding: FilterBinding,
    @JvmField val onSelect: (String, Any?) -> Unit,
) : RecyclerView.ViewHolder(binding.root)
