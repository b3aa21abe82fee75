package notifications

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import nu.veldezo.event_core.feature.notifications.NotificationsFragment

/**
 * Loads the next page of [fragment]'s notifications when the list is scrolled down to its last
 * rows.
 */
class AutoLoad(private val fragment: NotificationsFragment) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy <= 0) return
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val itemCount = layoutManager.itemCount
        if (itemCount > 0 && layoutManager.findLastVisibleItemPosition() >= itemCount - THRESHOLD) {
            fragment.loadNextPage()
        }
    }

    private companion object {
        /** How many rows before the end the next page is asked for. */
        const val THRESHOLD = 2
    }
}
