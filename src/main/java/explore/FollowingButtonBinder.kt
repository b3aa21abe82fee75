/*
 * Called with an action button, it sends the explore_click_following event, applies the following
 * tint to the button and gives it a ClickDispatcher built from this fragment.
 */
package explore

import analytics.AnalyticsEvent
import analytics.AnalyticsEventParams
import app.clicks.ClickDispatcher
import nu.veldezo.event_core.components.EventActionButton
import nu.veldezo.event_core.feature.explore.ExploreFragment
import theme.ColorStatusTints

class FollowingButtonBinder(private val fragment: ExploreFragment) : (EventActionButton) -> Unit {
    override fun invoke(button: EventActionButton) {
        fragment.viewModel.tracker.sender.send(AnalyticsEvent(eventName = "explore_click_following", params = AnalyticsEventParams.ScreenParams()))
        button.imageTintList = ColorStatusTints.followingTint()
        // Each call replaces any click listener the button had before.
        button.setOnClickListener(ClickDispatcher(fragment, 2))
    }
}
