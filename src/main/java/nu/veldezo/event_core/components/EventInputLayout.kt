package nu.veldezo.event_core.components

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.StringRes
import com.google.android.material.textfield.TextInputLayout

/**
 * The app's Material text field for a picked value (country, date of birth): its error can also be
 * given as a string resource, as the edit-profile view models hold it.
 */
class EventInputLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : TextInputLayout(context, attrs) {

    /** A string resource shown as the error; null clears the error. */
    fun setError(@StringRes error: Int?) {
        setError(error?.let { context.getString(it) })
    }
}
