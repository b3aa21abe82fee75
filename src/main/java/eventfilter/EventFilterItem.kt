package eventfilter

import nu.veldezo.event_core.feature.events_filter_map.filter.EventFilterKey

/**
 * One row of the event filter sheet: the filter [key] and its current [value] (a list of options,
 * a DateRange, a country code), null while that filter is not set.
 */
data class EventFilterItem(
    @JvmField val key: EventFilterKey,
    @JvmField val value: Any?,
)
