package nu.veldezo.event_core.data.model

import nu.veldezo.shared.data.model.Pagination

/**
 * One page of an event's timeline: the header rows, the shortcuts and the updates.
 */
data class Timeline(
    val headerComponents: List<TimelineHeaderComponent>,
    val shortcuts: List<ListShortcut>?,
    val updates: List<ListUpdate>?,
    val pagination: Pagination?,
) {
    /** The timeline's items are its updates. */
    val items: List<ListUpdate>?
        get() = updates
}
