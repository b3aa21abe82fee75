package directions

import androidx.navigation.NavDirections
import theme.ColorStatusTints

/**
 * Opens the detail sheet of the participant [participantId] of the event [eventId] from any
 * screen: the same destination and arguments as [ParticipantDirections]. Without an event id it is
 * a participant of the selected event (the race finish dialog passes only the participant).
 */
class DetailDirections @JvmOverloads constructor(
    val participantId: Long,
    val eventId: Long = ColorStatusTints.getEventId() ?: -1L,
) : NavDirections by ParticipantDirections(participantId, eventId)
