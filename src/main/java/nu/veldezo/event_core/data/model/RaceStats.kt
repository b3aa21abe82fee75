package nu.veldezo.event_core.data.model

/**
 * Counts and times of a race's field, each null until the server knows it.
 */
data class RaceStats @JvmOverloads constructor(
    val participants: Int? = null,
    val started: Int? = null,
    val finished: Int? = null,
    val dropouts: Int? = null,
    val fastestTime: String? = null,
    val averageTime: String? = null,
)
