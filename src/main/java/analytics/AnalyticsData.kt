package analytics

/** Parameters of the live-tracking taps. */
object AnalyticsData {
    /** A tap: the [AnalyticsEventParams.ScreenParams] of the selected event. */
    class Click : AnalyticsEventParams.ScreenParams()
}
