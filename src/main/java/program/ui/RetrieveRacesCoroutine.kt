/*
 * Fetches races for ColorStatusTints.eventId() through the view model's repository and passes the
 * result to unwrap.
 */
package program.ui

import config.ColorStatusTints
import ext.unwrap
import nu.veldezo.event_core.feature.program.ProgramViewModel

suspend fun ProgramViewModel.retrieveRaces() {
    raceRepository
        .fetchRaces(ColorStatusTints.eventId(), true)
        .unwrap()
}
