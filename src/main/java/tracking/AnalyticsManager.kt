package tracking

import analytics.AnalyticsSender
import javax.inject.Inject

/** The analytics of the event detail sheet; its [client] sends the events. */
class AnalyticsManager @Inject constructor(@JvmField val client: AnalyticsSender)
