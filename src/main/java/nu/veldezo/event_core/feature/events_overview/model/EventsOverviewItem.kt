package nu.veldezo.event_core.feature.events_overview.model

import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.EventsOverview
import nu.veldezo.event_core.data.model.Sport

/**
 * A row of the events overview: a section header, the sports, or an event of a section.
 */
sealed class EventsOverviewItem {
    data class Header(val type: EventsOverviewHeaderType) : EventsOverviewItem()

    data class Sports(val sports: List<Sport>) : EventsOverviewItem()

    data class EventRow(val section: EventsOverviewHeaderType, val event: Event) : EventsOverviewItem()

    companion object {
        /** The rows of [overview]: each section that has something, under its header. */
        fun itemsOf(overview: EventsOverview): List<EventsOverviewItem> = buildList {
            val sports = overview.sports.filter { it != Sport.UNKNOWN }
            if (sports.isNotEmpty()) {
                add(Header(EventsOverviewHeaderType.SPORTS))
                add(Sports(sports))
            }
            for ((type, events) in listOf(
                EventsOverviewHeaderType.TODAY to overview.today,
                EventsOverviewHeaderType.UPCOMING to overview.upcoming,
                EventsOverviewHeaderType.FINISHED to overview.finished,
            )) {
                if (events.isEmpty()) continue
                add(Header(type))
                events.forEach { add(EventRow(type, it)) }
            }
        }
    }
}
