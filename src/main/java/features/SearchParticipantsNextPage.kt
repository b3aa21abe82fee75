/*
 * Fetches the participant page at query through apiCall and hands any unwrapped result to
 * setParticipantsList. A null result leaves the list unchanged.
 */
package features

import ext.apiCall
import ext.unwrap
import nu.veldezo.event_core.feature.participants.SearchParticipantsViewModel

internal suspend inline fun SearchParticipantsViewModel.searchParticipantsNextPage(query: String) {
    apiCall { participantsRepo.participantsPage(query) }.unwrap()?.let {
        setParticipantsList(it)
    }
}
