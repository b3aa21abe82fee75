package nu.veldezo.event_core.data.model

/**
 * A participant's split times for one sport of a race.
 */
data class SportSplits(
    val sport: Sport,
    val splits: List<Split>,
) {
    /** The time at one timing loop, as formatted by the server. */
    data class Split(
        val name: String,
        val distance: Double?,
        val time: String?,
        val pace: String?,
    )
}
