package nu.veldezo.event_core.data.model

/**
 * An update in the timeline, the explore page's featured list and the profile's activity.
 * In JSON each update names its subtype under "type" (see ModelJsonAdapters).
 */
sealed class ListUpdate {
    /** An event update shown among the featured ones. */
    data class Featured(
        val id: Long,
        val name: String,
    ) : ListUpdate()

    /** An event update. */
    data class General(
        val id: Long,
        val name: String,
    ) : ListUpdate()

    data class Partners(
        val sponsors: List<Sponsor>,
    ) : ListUpdate()

    data class ParticipantStarted(
        val participant: Participant,
    ) : ListUpdate()

    data class ParticipantFinished(
        val participant: Participant,
    ) : ListUpdate()

    data class Selfie(
        val id: Long,
        val imageUrl: String,
    ) : ListUpdate()
}
