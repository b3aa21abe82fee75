package timeline

import android.view.View
import nu.veldezo.event_core.data.model.Timeline

/**
 * Shows the view only when the timeline has header components
 */
@Suppress("WeakerAccess")
class TimelineVisibilityAction(private val timeline: Timeline): (View) -> Unit {
    override fun invoke(target: View) {
        // Checked on each call against the captured timeline; an empty headerComponents list hides
        // the view.
        target.visibility =
            if (timeline.headerComponents.isNotEmpty()) View.VISIBLE else View.GONE
    }
}
