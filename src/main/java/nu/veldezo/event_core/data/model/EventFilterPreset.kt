package nu.veldezo.event_core.data.model

import filter.EventFilter
import java.io.Serializable

/**
 * A filter handed to the events filter map as its "filterPreset" argument; the map's first load
 * uses it.
 */
data class EventFilterPreset(
    val filter: EventFilter,
) : Serializable
