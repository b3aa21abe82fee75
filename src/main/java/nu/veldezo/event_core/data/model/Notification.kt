/*
 * Models an event's notifications as a sealed hierarchy; the JSON adapter picks the subclass by
 * its simple name, so renaming a subclass changes which "type" value it reads.
 */
package nu.veldezo.event_core.data.model

import java.time.ZonedDateTime

/**
 * A notification of an event. In JSON each notification names its subtype under "type" (see
 * ModelJsonAdapters).
 */
sealed class Notification {
    /**
     * Every subtype overrides this, so code can read the creation time of any notification without
     * checking its subtype.
     */
    abstract val createdAt: ZonedDateTime

    data class Article(
        val articleId: Long,
        override val createdAt: ZonedDateTime,
    ) : Notification()

    data class OfficialResults(
        override val createdAt: ZonedDateTime,
    ) : Notification()

    data class ParticipantFinished(
        val participant: Participant,
        override val createdAt: ZonedDateTime,
    ) : Notification()

    data class ParticipantPassed(
        val participant: Participant,
        override val createdAt: ZonedDateTime,
    ) : Notification()

    data class ParticipantStarted(
        val participant: Participant,
        override val createdAt: ZonedDateTime,
    ) : Notification()
}
