package nu.veldezo.event_core.components

import android.content.Context
import android.content.res.ColorStateList
import android.text.InputType
import android.util.AttributeSet
import android.widget.EditText
import android.widget.LinearLayout
import androidx.annotation.StringRes
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/**
 * The app's text field: a Material text field with its hint (android:hint) and input type
 * (android:inputType) from the layout, the typed [text], an [error] given as a string resource and
 * the tint of its end icon ([iconTint]; a password field shows the eye toggle).
 */
class EventInput @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    val layout: TextInputLayout = TextInputLayout(context)

    val editText: EditText = TextInputEditText(layout.context)

    init {
        orientation = VERTICAL
        val values = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.hint, android.R.attr.inputType))
        layout.hint = values.getText(0)
        val inputType = values.getInt(1, InputType.TYPE_CLASS_TEXT)
        values.recycle()
        editText.inputType = inputType
        layout.addView(editText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        if (inputType and InputType.TYPE_MASK_VARIATION == InputType.TYPE_TEXT_VARIATION_PASSWORD) {
            layout.endIconMode = TextInputLayout.END_ICON_PASSWORD_TOGGLE
        }
        addView(layout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    var text: CharSequence?
        get() = editText.text
        set(value) {
            // Setting the text it already holds would move the cursor and notify the watchers again.
            if (editText.text.toString() != value?.toString().orEmpty()) editText.setText(value)
        }

    /** A string resource shown under the field; null hides it. */
    @StringRes
    var error: Int? = null
        set(value) {
            field = value
            layout.error = value?.let { context.getString(it) }
        }

    var iconTint: ColorStateList? = null
        set(value) {
            field = value
            layout.setEndIconTintList(value)
        }
}
