/*
 * Handles a tap on a list shortcut: when the shortcut has directions, sends an analytics event
 * chosen by its type and then navigates; a shortcut without directions does nothing.
 */
package explore

import analytics.AnalyticsEvent
import analytics.AnalyticsEventParams
import navigation.navigateSafe
import nu.veldezo.event_core.data.model.ListShortcut
import nu.veldezo.event_core.feature.explore.ExploreFragment

class ShortcutClickHandler(private val fragment: ExploreFragment) : (ListShortcut) -> Unit {
    override fun invoke(shortcut: ListShortcut) {
        val directions = shortcut.directions

        if (directions != null) {
            // Only four types send an event, and only custom shortcuts include their id and name
            // in it; a shortcut of any other type navigates without sending an event.
            when (shortcut.type) {
                "custom" -> fragment.viewModel.tracker.sender.send(AnalyticsEvent(eventName = "explore_click_shortcut_custom", params = AnalyticsEventParams.CustomShortcutParams(shortcutId = shortcut.id, title = shortcut.name)))
                "selfie" -> fragment.viewModel.tracker.sender.send(AnalyticsEvent(eventName = "explore_click_shortcut_selfie", params = AnalyticsEventParams.ScreenParams()))
                "program" -> fragment.viewModel.tracker.sender.send(AnalyticsEvent(eventName = "explore_click_shortcut_program", params = AnalyticsEventParams.ScreenParams()))
                "contact" -> fragment.viewModel.tracker.sender.send(AnalyticsEvent(eventName = "explore_click_shortcut_contact", params = AnalyticsEventParams.ScreenParams()))
            }

            // Navigation runs after the event, and it runs for every type, unmatched types
            // included.
            navigateSafe(fragment.navController, directions)
        }
    }
}
