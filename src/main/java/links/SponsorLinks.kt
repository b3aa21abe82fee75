package links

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

    /** Whether [fragment] still has its view (callbacks that outlive the view touch nothing). */
    @JvmStatic
    fun hasView(fragment: Fragment): Boolean = fragment.view != null
}
