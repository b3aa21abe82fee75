package analytics

/** Parameters of the following screen's taps. */
object AnalyticsProperties {
    /** The [AnalyticsEventParams.ScreenParams] of the selected event. */
    class Default : AnalyticsEventParams.ScreenParams()
}
