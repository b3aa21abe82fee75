package spans

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

/**
 * Draws and measures the spanned text in [typeface] (TypefaceSpan only takes a family name before
 * API 28). A null typeface, a font that could not be loaded, leaves the paint's typeface as it is.
 */
class CustomTypefaceSpan(private val typeface: Typeface?) : MetricAffectingSpan() {

    override fun updateDrawState(paint: TextPaint) {
        if (typeface != null) paint.typeface = typeface
    }

    override fun updateMeasureState(paint: TextPaint) {
        if (typeface != null) paint.typeface = typeface
    }
}
