package widgets

import android.content.Context
import androidx.appcompat.app.AppCompatDialog

/**
 * A dialog with one action: its button (FragmentClickListener kind 21) runs [action].
 */
class ActionDialog(context: Context, @JvmField val action: Action) : AppCompatDialog(context) {

    /** What the dialog's button does. */
    fun interface Action {
        fun execute()
    }
}
