package nu.veldezo.shared.components

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import app.ui.binding.ViewVeldezoInputBinding
import com.mylaps.eventapp.granfondohincapieseries.R

/**
 * The text field of the Veldezo account screens: the hint (android:hint) and input type
 * (android:inputType) come from the layout, an error is given as a string resource. A password
 * field starts masked and shows the eye [icon][setIcon] that app/observer/FragmentClickListener
 * (kind 23) toggles with [passwordVisible].
 */
class VeldezoInput @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    @JvmField
    val binding: ViewVeldezoInputBinding

    /** Whether a password field shows its text readable; false while it is masked. */
    @JvmField
    var passwordVisible = false

    init {
        orientation = VERTICAL
        binding = ViewVeldezoInputBinding.inflate(LayoutInflater.from(context), this)
        val values = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.hint, android.R.attr.inputType))
        binding.input.hint = values.getText(0)
        val inputType = values.getInt(1, InputType.TYPE_CLASS_TEXT)
        values.recycle()
        binding.input.inputType = inputType
        if (inputType and InputType.TYPE_MASK_VARIATION == InputType.TYPE_TEXT_VARIATION_PASSWORD) {
            binding.icon.isVisible = true
            setIcon(R.drawable.ic_view)
            binding.icon.setOnClickListener(app.observer.FragmentClickListener(this, 23))
        }
    }

    /** The typed text. */
    val text: Editable
        get() = binding.input.text

    fun setText(text: String?) {
        binding.input.setText(text)
    }

    fun setSelection(index: Int) {
        binding.input.setSelection(index)
    }

    fun setIcon(@DrawableRes icon: Int) {
        binding.icon.setImageResource(icon)
    }

    /** A string resource shown under the field; null hides it. */
    fun setError(@StringRes error: Int?) {
        binding.error.text = error?.let { context.getString(it) }
        binding.error.isVisible = error != null
    }
}
