package dialog

import android.app.Dialog

/** Shows and dismisses one dialog, built once by its screen. */
class DialogController(private val dialog: Dialog) {

    fun show() {
        dialog.show()
    }

    fun dismiss() {
        dialog.dismiss()
    }
}
