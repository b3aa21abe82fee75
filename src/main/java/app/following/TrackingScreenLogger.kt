package app.following

import analytics.AnalyticsEvent
import analytics.AnalyticsEventParams
import analytics.AnalyticsSender

/**
 * Logs screen views to the analytics sender.
 *
 * @param sender The [AnalyticsSender] to send events to
 * @param variant Selects which screen events are logged
 */
class TrackingScreenLogger(
    @JvmField val sender: AnalyticsSender,
    private val variant: Int,
) {
    /** The [sender], under the name the listeners read it by. */
    @JvmField
    val tracker: AnalyticsSender = sender

    /** Log `following_view`, `connect_start_number_view` or `live_tracking_view` */
    fun openFollowingView() = when (variant) {
        // Variant 2 logs the start-number view and 0 logs the following view; every other value,
        // including 1 and 3, logs live tracking.
        2 -> sender.log(AnalyticsEvent("connect_start_number_view", AnalyticsEventParams.ScreenParams()))
        0 -> sender.log(AnalyticsEvent("following_view", AnalyticsEventParams.ScreenParams()))
        else -> sender.log(AnalyticsEvent("live_tracking_view", AnalyticsEventParams.ScreenParams()))
    }

    /** Logs the screen view of this logger's screen ([openFollowingView]). */
    fun trackScreenView() = openFollowingView()

    /** Log `timetable_view` or `custom_shortcut_view` */
    fun openTimetableView(startNumberId: Long, startNumber: String) = when (variant) {
        // Only variant 3 logs the shortcut event; every other variant, including 2, logs the
        // timetable event with the same two fields.
        3 -> sender.send(AnalyticsEvent("custom_shortcut_view", AnalyticsEventParams.CustomShortcutParams(shortcutId = startNumberId, title = startNumber)))
        else -> sender.send(AnalyticsEvent("timetable_view", AnalyticsEventParams.TimetableParams(raceId = startNumberId, title = startNumber)))
    }
}
