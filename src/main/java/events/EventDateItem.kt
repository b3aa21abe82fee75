package events

import java.time.LocalDate
import nu.veldezo.event_core.data.model.Race

/**
 * One day of an event in its detail sheet: the [date] and the [races] that start on it. [id] is
 * the date's epoch day.
 */
data class EventDateItem(
    @JvmField val id: Long,
    val date: LocalDate,
    val races: List<Race>,
)
