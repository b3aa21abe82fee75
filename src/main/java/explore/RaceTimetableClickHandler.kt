/*
 * On a race tap, sends explore_click_timetable with the race's id and title, then navigates to the
 * timetable using ExploreToTimetableDirections built with that same race id.
 */
package explore

import analytics.AnalyticsEvent
import analytics.AnalyticsEventParams
import navigation.navigateSafe
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.feature.explore.ExploreFragment

class RaceTimetableClickHandler(private val fragment: ExploreFragment) : (Race) -> Unit {
    override fun invoke(race: Race) {
        fragment.viewModel.tracker.sender.send(AnalyticsEvent(eventName = "explore_click_timetable", params = AnalyticsEventParams.TimetableParams(raceId = race.id, title = race.title)))
        navigateSafe(fragment.navController, ExploreToTimetableDirections(race.id))
    }
}
