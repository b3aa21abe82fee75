/*
 * Maps each header button colour to a colour int; both lookups give Color.TRANSPARENT for the
 * single value there is.
 */
package nu.veldezo.event_core.data.model

import android.content.Context
import android.graphics.Color
import androidx.annotation.ColorInt

/**
 * Colours of a timeline header button's text, icon and background.
 */
enum class HeaderButtonColor {
    TRANSPARENT;

    companion object {
        @JvmStatic
        @ColorInt
        fun getColor(context: Context, color: HeaderButtonColor): Int = when (color) {
            TRANSPARENT -> Color.TRANSPARENT
        }

        @JvmStatic
        @ColorInt
        fun getBackgroundColor(color: HeaderButtonColor): Int = when (color) {
            TRANSPARENT -> Color.TRANSPARENT
        }
    }
}
