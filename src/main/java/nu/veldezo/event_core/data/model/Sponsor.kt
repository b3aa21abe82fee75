package nu.veldezo.event_core.data.model

/**
 * links is the address a tap on the sponsor opens.
 */
data class Sponsor(
    val name: String?,
    val logoUrl: String?,
    val links: String?,
)
