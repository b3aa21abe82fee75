package nu.veldezo.event_core.data.model

/**
 * The sections of the events overview (see EventsOverviewHeaderType).
 */
data class EventsOverview(
    val sports: List<Sport>,
    val today: List<Event>,
    val upcoming: List<Event>,
    val finished: List<Event>,
)
