package state

import nu.veldezo.event_core.data.model.ListUpdate
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.RaceState

/**
 * What the timeline's live-tracking row shows: the signed-in profile (null when signed out or not
 * loaded) and the followed participants of the selected event.
 */
data class TimelineItems(
    val profile: ProfileState?,
    val participants: List<Participant>,
) {
    /** The followed participants that are racing now, as items of the row. */
    val startedParticipants: List<ListUpdate.ParticipantStarted>
        get() = participants
            .filter { it.raceInfo.raceState == RaceState.DURING }
            .map { ListUpdate.ParticipantStarted(it) }
}
