package nu.veldezo.event_core.data.model

/**
 * The filter selections stored for a ranking ([id] is the ranking's id): each filter key with
 * its selected value, sent as query parameters with the ranking's results request.
 */
data class RankingFilter(
    val id: Long,
    val eventId: Long,
    val name: String,
    @JvmField val filters: Map<String, String>,
) {
    /** Same as [filters]. */
    @JvmField
    val params: Map<String, String> = filters

    /** Same as [filters]. */
    val selections: Map<String, String>
        get() = filters

    /** Same as [filters]. */
    val items: Map<String, String>
        get() = filters
}
