package features

import ext.unwrap
import nu.veldezo.event_core.feature.participants.FindParticipantsViewModel

internal suspend inline fun FindParticipantsViewModel.findParticipantsRaces() {
    // As in the race search, prepare() runs before the repository call.
    prepare()
    racesRepo.getRaces().unwrap()
    // The loaded races reach the screen through the repository's races of the event.
    complete()
}
