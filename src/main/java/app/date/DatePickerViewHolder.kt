package app.date

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.datepicker.MaterialDatePicker

/** A date filter row; [onClick] takes the date picker that its tap opens. */
class DatePickerViewHolder(
    itemView: View,
    @JvmField val onClick: (MaterialDatePicker<*>) -> Unit,
) : RecyclerView.ViewHolder(itemView)
