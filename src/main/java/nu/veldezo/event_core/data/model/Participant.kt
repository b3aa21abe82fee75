package nu.veldezo.event_core.data.model

import directions.ParticipantDirections
import java.time.Duration
import java.time.ZonedDateTime

/**
 * A participant of a race of an event. [rank] is the position in the ranking it was fetched
 * from; [result] is the official finish result, null until there is one. [profile] is the
 * linked account, if any.
 */
data class Participant(
    @JvmField val id: Long,
    @JvmField val eventId: Long,
    @JvmField val raceId: Long,
    val firstName: String?,
    val lastName: String?,
    @JvmField val startNumber: String?,
    @JvmField val race: Race,
    @JvmField val raceInfo: RaceInfo,
    @JvmField val rank: Int? = null,
    @JvmField val result: String? = null,
    @JvmField val profile: Profile? = null,
    @JvmField val event: ParticipantEvent = ParticipantEvent(eventId),
) {
    /** Same as [eventId]. */
    val eventRaceId: Long
        get() = eventId

    /** First and last name, for example "Ada Lovelace". */
    fun name(): String = listOfNotNull(firstName, lastName).filter { it.isNotBlank() }.joinToString(" ")

    /** The first letters of the first and last name, for example "AL". */
    fun initials(): String =
        listOfNotNull(firstName, lastName).mapNotNull { it.trim().firstOrNull()?.uppercaseChar() }.joinToString("")

    /** The participant's detail screen. */
    fun toDirections(): ParticipantDirections = ParticipantDirections(id = id, eventId = eventId)

    /** Same as [toDirections]. */
    fun directions(): ParticipantDirections = toDirections()

    /** Same as [toDirections]. */
    fun getDirections(): ParticipantDirections = toDirections()

    /** How far the participant is through the race, from the time since the start. */
    fun raceProgress(): RaceProgress = RaceProgress(raceInfo)

    /**
     * The participant's own progress through the race: its state, when it started, when it is
     * expected to finish, and when it finished.
     */
    data class RaceInfo(
        val raceState: RaceState,
        val startTime: ZonedDateTime? = null,
        val expectedFinishTime: ZonedDateTime? = null,
        val finishTime: ZonedDateTime? = null,
    )

    class RaceProgress(private val raceInfo: RaceInfo) {
        /**
         * 0 to 100: 100 once finished or after the race, 0 before the start; while running, the
         * share of the expected race time passed now.
         */
        fun percentage(): Float {
            if (raceInfo.finishTime != null || raceInfo.raceState == RaceState.AFTER) return 100f
            val start = raceInfo.startTime ?: return 0f
            val expectedFinish = raceInfo.expectedFinishTime ?: return 0f
            val total = Duration.between(start, expectedFinish).toMillis()
            if (total <= 0) return 0f
            val passed = Duration.between(start, ZonedDateTime.now()).toMillis()
            return (passed * 100f / total).coerceIn(0f, 100f)
        }
    }
}
