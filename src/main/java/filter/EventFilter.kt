package filter

import app.eventfilters.EventFilterResult
import java.io.Serializable
import nu.veldezo.event_core.data.model.RaceState
import nu.veldezo.event_core.data.model.Sport
import nu.veldezo.event_core.feature.events_filter_map.filter.DateRange

/**
 * The filter of the events filter map. It goes to the API as the JSON object of the events
 * "filters" query, with the property names as keys; a null (or empty) filter matches every event.
 * [query] is the search text of the map, the other properties are the rows of the filter sheet.
 */
data class EventFilter @JvmOverloads constructor(
    @JvmField val query: String? = null,
    @JvmField val sports: List<Sport>? = null,
    @JvmField val country: String? = null,
    @JvmField val distances: List<String>? = null,
    @JvmField val states: List<RaceState>? = null,
    @JvmField val dateRange: DateRange? = null,
) : Serializable, EventFilterResult {

    /** Whether a row of the filter sheet holds a value (the search text does not count). */
    fun isActive(): Boolean =
        !sports.isNullOrEmpty() || country != null || !distances.isNullOrEmpty() || !states.isNullOrEmpty() || dateRange != null
}
