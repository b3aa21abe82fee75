/*
 * Shows or hides a scroll-to-top button each time the watched view scrolls. Mode 0 treats the
 * fragment as a FindParticipantsFragment, and any other mode treats it as a RankingListFragment.
 * Both branches read the first visible position from the list's layout manager. The scroll offsets
 * passed in are never used, so the result depends only on item positions.
 */
package features

import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import nu.veldezo.event_core.feature.participants.FindParticipantsFragment
import nu.veldezo.event_core.feature.ranking.RankingListFragment

class ScrollToTopListener(val fragment: Fragment, val mode: Int) :
    View.OnScrollChangeListener {
    override fun onScrollChange(v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        when (mode) {
            0 -> {
                // This cast throws ClassCastException if the fragment is not a
                // FindParticipantsFragment. The same holds at 308 if the list's layout manager is
                // not a LinearLayoutManager.
                val fragment = fragment as FindParticipantsFragment

                val layoutManager = fragment.binding.list.layoutManager as LinearLayoutManager
                val scrollToTopButton = fragment.binding.scrollToTopButton

                // Recomputed on every scroll change; the button shows only while findFirstVisibleItemPosition() is above 2.
                val isScrolledDown = layoutManager.findFirstVisibleItemPosition() > 2

                scrollToTopButton.isVisible = isScrolledDown
            }

            else -> {
                val fragment = fragment as RankingListFragment

                val layoutManager = fragment.binding.list.layoutManager as LinearLayoutManager
                val scrollToTopButton = fragment.binding.scrollToTopButton

                // Uses the same threshold as mode 0. For example, first visible position 3 shows
                // the button, and position 2 or -1 (no visible item) hides it.
                val isScrolledDown = layoutManager.findFirstVisibleItemPosition() > 2

                scrollToTopButton.isVisible = isScrolledDown
            }
        }
    }
}
