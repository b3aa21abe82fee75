package ui

import android.content.Context
import android.os.IBinder
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import ext.openUrl as openUrlInBrowser

/** Opens [url] in a browser app; an invalid url or a missing app shows a toast (ext's openUrl). */
fun Fragment.openUrl(url: String) = openUrlInBrowser(url)

/** Hides the soft keyboard of the window that [windowToken] belongs to. */
fun Fragment.hideKeyboard(windowToken: IBinder?) {
    val inputMethodManager = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
}
