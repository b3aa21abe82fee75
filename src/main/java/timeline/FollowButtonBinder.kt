/*
 * A function object that wires a click listener onto an action button. Each tap records an
 * analytics event through the fragment's view model, then hands the clicked view to the fragment's
 * own handler.
 */
package timeline

import analytics.AnalyticsEvent
import analytics.AnalyticsEventParams
import nu.veldezo.event_core.components.EventActionButton
import nu.veldezo.event_core.feature.timeline.TimelineFragment

/**
 * Binds the clickhandler to the follow button
 */
class FollowButtonBinder(private val fragment: TimelineFragment) : (EventActionButton) -> Unit {
    override fun invoke(actionButton: EventActionButton) {
        actionButton.setOnClickListener {
            // Each tap is logged.
            fragment.viewModel.analyticsTracker.analytics.track(
                AnalyticsEvent("timeline_click_following", AnalyticsEventParams.Default())
            )
            // The event is tracked before the fragment handles the click.
            fragment.onEventActionButtonClicked(it)
        }
    }
}
