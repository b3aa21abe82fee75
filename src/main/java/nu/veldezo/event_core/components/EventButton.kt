package nu.veldezo.event_core.components

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.google.android.material.R as MaterialR
import com.google.android.material.button.MaterialButton

/**
 * The app's button: a Material button whose icon and icon tint can be set from a drawable
 * resource and a colour, and which shows a spinner instead of its icon while [isLoading].
 */
class EventButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = MaterialR.attr.materialButtonStyle,
) : MaterialButton(context, attrs, defStyleAttr) {

    private var iconBeforeLoading: Drawable? = null

    /** Sets the icon from a drawable resource; null removes it. */
    fun setIcon(@DrawableRes iconRes: Int?) {
        super.setIcon(iconRes?.let { ContextCompat.getDrawable(context, it) })
    }

    fun setIconTint(@ColorInt color: Int) {
        super.setIconTint(ColorStateList.valueOf(color))
    }

    /** While true the button shows a spinner in place of its icon and does not take taps. */
    var isLoading: Boolean = false
        set(value) {
            if (field == value) return
            field = value
            if (value) {
                iconBeforeLoading = icon
                super.setIcon(
                    CircularProgressDrawable(context).apply {
                        setStyle(CircularProgressDrawable.DEFAULT)
                        setColorSchemeColors(currentTextColor)
                        start()
                    }
                )
            } else {
                (icon as? CircularProgressDrawable)?.stop()
                super.setIcon(iconBeforeLoading)
                iconBeforeLoading = null
            }
            isClickable = !value
        }
}
