package participants

import nu.veldezo.event_core.data.model.Participant

/**
 * What a participants list does when a row is tapped: its participant, or the event it takes part
 * in. The Boolean results tell whether the tap was handled.
 */
interface ParticipantItemListener {
    fun onEventClick(eventId: Long): Boolean

    fun onParticipantClick(participant: Participant): Boolean

    fun onContactClick(participant: Participant)
}
