package ext

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewTreeObserver
import android.widget.EditText
import androidx.constraintlayout.helper.widget.Flow
import sport.SportChipStyles

/**
 * Add a [TextWatcher] to the receiver and invoke [onChanged].
 *
 * Note that this always uses `afterTextChanged()`, to use other callbacks, create and add the
 * `TextWatcher` manually.
 *
 * @return The created [TextWatcher] to use with [EditText.removeTextChangedListener].
 */
fun EditText.textChanges(onChanged: (text: String) -> Unit): TextWatcher {
    val textWatcher: TextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            // A null Editable is passed on as an empty string.
            onChanged(s?.toString() ?: "")
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    addTextChangedListener(textWatcher)
    // Keep the returned watcher. Without it the listener can't be removed and stays attached.
    return textWatcher
}

/**
 * Allows calling [View.getWidth] and [View.getHeight] when views have been laid out and their
 * dimensions are known.
 */
inline fun <T : View> T.whenLaidOut(crossinline onLaidOut: (view: T, width: Int, height: Int) -> Unit) {
    // A view that is laid out but has zero width or height also waits for the next pre-draw. There
    // the callback runs with whatever size it has, possibly zero.
    if (width > 0 && height > 0) {
        // View is already laid out, so immediately call callback.
        onLaidOut(this, width, height)
    } else {
        // View isn't laid out yet, let's wait...
        viewTreeObserver.addOnPreDrawListener(
            object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    // Remove the OnPreDrawListener after the first pre-draw since we only care about
                    // being laid out.
                    viewTreeObserver.takeIf { it.isAlive }?.removeOnPreDrawListener(this)

                    onLaidOut(this@whenLaidOut, width, height)
                    // true lets the pending draw go ahead.
                    return true
                }
            },
        )
    }
}

/** Lays out the chips that this Flow references in the way of [style]. */
fun Flow.applyChipStyle(style: SportChipStyles) {
    setWrapMode(Flow.WRAP_CHAIN)
    setHorizontalStyle(Flow.CHAIN_PACKED)
    setHorizontalBias(0f)
    setHorizontalGap(resources.getDimensionPixelSize(style.horizontalGapRes))
    setVerticalGap(resources.getDimensionPixelSize(style.verticalGapRes))
}
