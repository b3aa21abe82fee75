package nu.veldezo.event_core.data.model

/**
 * The followed participants, and the events they take part in.
 */
data class FollowingResponse(
    val participants: List<Participant> = emptyList(),
    val events: List<ParticipantEvent> = emptyList(),
)
