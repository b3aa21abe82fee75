/*
 * Handles a tap on an explore header by sending a live-tracking analytics event when the action is
 * LIVE_TRACKING, then either navigating to the action's directions or opening the header's link.
 */
package explore

import analytics.AnalyticsEvent
import analytics.AnalyticsEventParams
import links.SponsorLinks
import navigation.navigateSafe
import nu.veldezo.event_core.data.model.ButtonAction
import nu.veldezo.event_core.data.model.ExploreHeaderComponent
import nu.veldezo.event_core.feature.explore.ExploreFragment

class ExploreHeaderClickHandler(private val fragment: ExploreFragment) : (ExploreHeaderComponent) -> Unit {
    override fun invoke(header: ExploreHeaderComponent) {
        val action = header.action
        if (action == ButtonAction.LIVE_TRACKING) {
            fragment.viewModel.tracker.sender.send(AnalyticsEvent(eventName = "explore_click_live_tracking", params = AnalyticsEventParams.ScreenParams()))
        }

        // A null action, or an action without directions, falls back to opening header.link
        // through SponsorLinks.
        if (action?.directions != null) {
            navigateSafe(fragment.navController, action.directions)
        } else {
            SponsorLinks.open(fragment, header.link)
        }
    }
}
