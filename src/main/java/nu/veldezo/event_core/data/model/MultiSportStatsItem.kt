package nu.veldezo.event_core.data.model

/**
 * A participant's statistics for one sport of a (multi-sport) race: the distance covered and the
 * time and pace, as formatted by the server.
 */
data class MultiSportStatsItem(
    val sport: Sport,
    val distance: Double?,
    val time: String?,
    val pace: String?,
)
