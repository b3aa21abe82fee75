/*
 * Opens the timetable for a clicked race by navigating from the program bottom sheet with that
 * race's id.
 */
package program.ui

import navigation.navigateTo
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.feature.program.ProgramBottomSheetFragment

class ProgramRaceClickHandler(private val fragment: ProgramBottomSheetFragment) : (Race) -> Unit {

    override operator fun invoke(race: Race) {

        fragment.navigator.navigateTo(ProgramToTimetableAction(race.id))
    }
}
