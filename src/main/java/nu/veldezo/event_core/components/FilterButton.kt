package nu.veldezo.event_core.components

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.R as MaterialR
import com.google.android.material.button.MaterialButton

/**
 * The label button of a filter row (app.ui.binding.FilterBinding, the LinearLayout form): a
 * Material button that shows the row's filter.
 */
class FilterButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = MaterialR.attr.materialButtonStyle,
) : MaterialButton(context, attrs, defStyleAttr)
