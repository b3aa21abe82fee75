package nu.veldezo.event_core.components

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import com.google.android.material.button.MaterialButton
import theme.ColorStatusTints

/**
 * A button in the selected event's colour that shows a profile or follow state as its text and,
 * while the state is being changed, a spinner in its place ([setLoading]).
 */
class EventProfileStateButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val button = MaterialButton(context).also {
        it.backgroundTintList = ColorStatusTints.buttonTint()
        addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    private val progress = ProgressBar(context).also {
        it.isVisible = false
        it.indeterminateTintList = ColorStatusTints.tintList()
        addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    /** While loading the button is disabled and the spinner shows over it. */
    fun setLoading(loading: Boolean) {
        progress.isVisible = loading
        button.isEnabled = !loading
    }

    fun setText(@StringRes text: Int) = button.setText(text)

    override fun setOnClickListener(listener: OnClickListener?) = button.setOnClickListener(listener)
}
