package app.participantafter

import nu.veldezo.event_core.data.model.RaceState
import nu.veldezo.event_core.data.model.TimetableItem

/**
 * What a participant detail page hands the race's timetable and state to: the timetable list
 * ([during.ParticipantDetailDuringAdapter]). [onCommitted] runs once the list is shown.
 */
interface ParticipantAfterViewModel {
    fun update(timetable: List<TimetableItem>, raceState: RaceState, onCommitted: Runnable?)
}
