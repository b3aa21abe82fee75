package navigation

import android.view.View
import com.google.android.material.snackbar.Snackbar

/**
 * The message banner of the account screens for API errors: given a message, then shown. Its
 * action ([navigate]) closes it.
 */
class RegisterNavigator(view: View) : auth.RegisterNavigator {
    private val snackbar = Snackbar.make(view, "", Snackbar.LENGTH_LONG).setAction(android.R.string.ok, app.click.ClickHandler2(this, 14))

    fun setMessage(message: String) {
        snackbar.setText(message)
    }

    fun show() {
        snackbar.show()
    }

    /** The banner's action: the message has been read, the banner goes. */
    override fun navigate() {
        snackbar.dismiss()
    }
}
