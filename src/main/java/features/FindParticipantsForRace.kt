/*
 * Searches participants between prepare() and complete(), turning raceId -1 into a null race
 * filter. A null unwrap skips the list update, but complete() still runs.
 */
package features

import ext.unwrap
import nu.veldezo.event_core.feature.participants.FindParticipantsViewModel

internal suspend inline fun FindParticipantsViewModel.findParticipantsForRace(raceId: Long) {
    prepare()
    // -1 means no race filter
    participantsRepo.search(
        raceId = if (raceId == -1L) null else raceId
    ).unwrap()?.let {
        setParticipantsList(it, true)
    }
    complete()
}
