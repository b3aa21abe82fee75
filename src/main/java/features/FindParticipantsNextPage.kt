/*
 * Fetches the participant page at query through apiCall and passes any unwrapped result with
 * false. It calls neither prepare() nor complete().
 */
package features

import ext.apiCall
import ext.unwrap
import nu.veldezo.event_core.feature.participants.FindParticipantsViewModel

internal suspend inline fun FindParticipantsViewModel.findParticipantsNextPage(query: String) {
    apiCall { participantsRepo.participantsPage(query) }.unwrap()?.let {
        setParticipantsList(it, false)
    }
}
