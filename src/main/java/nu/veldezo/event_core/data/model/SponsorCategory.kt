package nu.veldezo.event_core.data.model

/**
 * A group of the event's sponsors, as GET events/{id}/sponsors returns them.
 */
data class SponsorCategory(
    val name: String,
    val sponsors: List<Sponsor>,
)
