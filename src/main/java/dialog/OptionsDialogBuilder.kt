package dialog

import android.content.Context
import android.view.LayoutInflater
import app.ui.binding.DialogOptionsBinding

/**
 * The content of an options dialog (a header with title and message, up to three option rows, and
 * cancel and confirm buttons): its caller fills the views and sets the action of each row; the
 * click listeners of the rows run the action and close the dialog.
 */
class OptionsDialogBuilder(@JvmField val context: Context) {

    @JvmField
    val binding: DialogOptionsBinding = DialogOptionsBinding.inflate(LayoutInflater.from(context))

    @JvmField
    var firstAction: (() -> Unit)? = null

    @JvmField
    var secondAction: (() -> Unit)? = null

    @JvmField
    var thirdAction: (() -> Unit)? = null

    @JvmField
    var cancelAction: (() -> Unit)? = null

    @JvmField
    var confirmAction: (() -> Unit)? = null
}
