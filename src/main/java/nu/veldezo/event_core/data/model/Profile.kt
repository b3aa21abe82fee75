package nu.veldezo.event_core.data.model

import java.time.LocalDate
import nu.veldezo.shared.data.model.Gender

/**
 * The signed-in user's profile. In an event's context it carries the profile's [eventSettings]
 * for that event and, once a start number is linked ([isLinked]), its [participant].
 */
data class Profile(
    @JvmField val id: Long,
    @JvmField val email: String?,
    val firstName: String?,
    val lastName: String?,
    val imageUrl: String? = null,
    @JvmField val birthDate: LocalDate? = null,
    @JvmField val gender: Gender? = null,
    @JvmField val nationality: String? = null,
    @JvmField val isPrivate: Boolean = false,
    val isLinked: Boolean = false,
    @JvmField val eventSettings: EventSettings? = null,
    @JvmField val participant: Participant? = null,
) {
    /** The name the app addresses the user by: the first name. */
    @JvmField
    val name: String? = firstName

    /** First and last name, or null without either. */
    val fullName: String?
        get() = listOfNotNull(firstName, lastName).filter { it.isNotBlank() }.joinToString(" ").ifEmpty { null }
}
