/*
 * On a tap on a featured item, sends the explore_click_featured event and then navigates through
 * navigateSafe to that item's detail screen, passing the item's id.
 */
package explore

import analytics.AnalyticsEvent
import analytics.AnalyticsEventParams
import featured.FeaturedDetailDirections
import navigation.navigateSafe
import nu.veldezo.event_core.data.model.ListUpdate.Featured
import nu.veldezo.event_core.feature.explore.ExploreFragment

class FeaturedClickHandler(private val fragment: ExploreFragment) : (Featured) -> Unit {
    override fun invoke(featured: Featured) {
        fragment.viewModel.tracker.sender.send(AnalyticsEvent(eventName = "explore_click_featured", params = AnalyticsEventParams.ScreenParams()))
        navigateSafe(fragment.navController, FeaturedDetailDirections(id = featured.id))
    }
}
