package nu.veldezo.event_core.feature.events_filter_map.filter

import androidx.annotation.StringRes
import com.mylaps.eventapp.granfondohincapieseries.R

/**
 * The rows of the event filter sheet, each one property of the EventFilter.
 */
enum class EventFilterKey(@StringRes val titleRes: Int) {
    SPORT(R.string.event_filter_sport),
    DATE(R.string.event_filter_date),
    COUNTRY(R.string.event_filter_country),
    DISTANCE(R.string.event_filter_distance),
    STATE(R.string.event_filter_state),
}
