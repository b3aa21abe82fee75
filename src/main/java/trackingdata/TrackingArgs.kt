package trackingdata

/**
 * The tracking map's navigation arguments; -1 when not given.
 */
data class TrackingArgs(
    val participantId: Long,
    val raceId: Long,
)
