package nu.veldezo.event_core.data.model

/**
 * The role a profile takes in an event.
 */
enum class ProfileRole {
    PARTICIPANT,
    SUPPORTER,
    VOLUNTEER,
}
