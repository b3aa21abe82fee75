package nu.veldezo.event_core.components

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.button.MaterialButton

/**
 * One choice of the role toggles (participant, supporter, volunteer): a checkable button whose
 * text comes from the layout. The screens keep one of them checked at a time.
 */
class RoleToggle @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.materialButtonOutlinedStyle,
) : MaterialButton(context, attrs, defStyleAttr) {
    init {
        isCheckable = true
    }
}
