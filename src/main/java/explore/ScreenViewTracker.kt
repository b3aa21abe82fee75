/*
 * Wraps an AnalyticsSender so that a screen can send the one view event chosen by its kind, and
 * can record sign-in status as a Firebase user property.
 */
package explore

import analytics.AnalyticsEvent
import analytics.AnalyticsEventParams
import analytics.AnalyticsSender
import nu.veldezo.shared.analytics.Analytics

class ScreenViewTracker(@JvmField val sender: AnalyticsSender, val kind: Int) {
    /** The [sender], under the name the screens use. */
    @JvmField
    val tracker: AnalyticsSender = sender

    fun trackView() {
        // Kinds 0, 3, 4 and 5 each send their own event; any other value, 1 and 2 included, sends
        // profile_settings_view.
        when (kind) {
            0 -> sender.send(AnalyticsEvent(eventName = "explore_view", params = AnalyticsEventParams.ScreenParams()))
            3 -> sender.send(AnalyticsEvent(eventName = "program_view", params = AnalyticsEventParams.ScreenParams()))
            4 -> sender.send(AnalyticsEvent(eventName = "race_finish_view", params = AnalyticsEventParams.ScreenParams()))
            5 -> sender.send(AnalyticsEvent(eventName = "rankings_view", params = AnalyticsEventParams.ScreenParams()))
            else -> sender.send(AnalyticsEvent(eventName = "profile_settings_view", params = AnalyticsEventParams.ScreenParams()))
        }
    }

    fun trackSignedIn(success: Boolean) {
        // The Boolean is stored as the string "true" or "false".
        val value = success.toString()
        if (listOf(Analytics.Provider.FIREBASE).contains(Analytics.Provider.FIREBASE)) {
            // Sets the "signed_in" user property
            sender.firebase.setUserProperty("signed_in", value)
        }
    }
}
