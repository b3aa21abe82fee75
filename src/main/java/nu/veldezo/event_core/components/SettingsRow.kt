package nu.veldezo.event_core.components

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import theme.ColorStatusTints

/**
 * A tappable row of the settings screens: an icon, a title (android:text of the layout) and the
 * row's current value, shown in the event's colour while it is the active choice.
 */
class SettingsRow @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    val icon = ImageView(context)
    val label = TextView(context)
    val value = TextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, resources.displayMetrics).toInt()
        setPadding(padding, padding, padding, padding)
        isClickable = true
        isFocusable = true
        val values = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.text))
        label.text = values.getText(0)
        values.recycle()
        icon.isVisible = false
        addView(icon, LayoutParams(padding * 3 / 2, padding * 3 / 2).apply { marginEnd = padding })
        addView(label, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(value, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    fun setIconTint(tint: ColorStateList?) {
        icon.imageTintList = tint
    }

    /** Shows [valueRes] as the row's value with the icon [iconRes]; [tvActive] marks it as the active choice. */
    fun setTitle(@StringRes valueRes: Int, @DrawableRes iconRes: Int, tvActive: Boolean) {
        setValue(context.getString(valueRes), tvActive)
        icon.setImageResource(iconRes)
        icon.isVisible = true
    }

    fun setValue(text: CharSequence?, active: Boolean = false) {
        value.text = text
        if (active) value.setTextColor(ColorStatusTints.accentColor())
    }
}
