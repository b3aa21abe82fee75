package state

import nu.veldezo.event_core.data.model.Profile

/**
 * The signed-in profile and whether it holds everything registration asks for: first and last
 * name, e-mail, date of birth, gender and nationality ([Complete]), or not yet ([Incomplete]).
 */
sealed class ProfileState {
    abstract val profile: Profile

    data class Complete(override val profile: Profile) : ProfileState()

    data class Incomplete(override val profile: Profile) : ProfileState()

    companion object {
        fun of(profile: Profile): ProfileState =
            if (profile.firstName.isNullOrBlank() || profile.lastName.isNullOrBlank() || profile.email.isNullOrBlank() ||
                profile.birthDate == null || profile.gender == null || profile.nationality.isNullOrBlank()
            ) {
                Incomplete(profile)
            } else {
                Complete(profile)
            }
    }
}
