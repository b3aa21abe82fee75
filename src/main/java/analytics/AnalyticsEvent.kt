package analytics

/**
 * One analytics event: its name as the back-end logs it and its parameters.
 */
data class AnalyticsEvent(
    val eventName: String,
    val params: AnalyticsEventParams,
)
