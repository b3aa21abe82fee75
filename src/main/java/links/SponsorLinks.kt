package links

import android.os.IBinder
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import ext.openUrl

/**
 * Opens links (of sponsors, header components, shortcuts) outside the app.
 */
object SponsorLinks {
    /**
     * Opens [url] in the app that handles it; without a url nothing happens, and an invalid one
     * shows the invalid-link message (see ext.openUrl).
     */
    @JvmStatic
    fun open(fragment: Fragment, url: String?) {
        url?.let { fragment.openUrl(it) }
    }

    /** Hides the soft keyboard shown for the window of [windowToken] (app/click/ClickHandler kind 11). */
    @JvmStatic
    fun hideKeyboard(fragment: Fragment, windowToken: IBinder?) {
        val inputMethodManager = fragment.requireContext().getSystemService(InputMethodManager::class.java)
        inputMethodManager?.hideSoftInputFromWindow(windowToken, 0)
    }

    /** Whether [fragment] still has its view (callbacks that outlive the view touch nothing). */
    @JvmStatic
    fun hasView(fragment: Fragment): Boolean = fragment.view != null
}
