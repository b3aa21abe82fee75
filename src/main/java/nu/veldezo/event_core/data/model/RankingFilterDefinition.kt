package nu.veldezo.event_core.data.model

/**
 * A filter of a ranking: the query parameter [key] its value is sent under, the [name] shown for
 * it, and the values to choose from.
 */
data class RankingFilterDefinition(
    @JvmField val key: String,
    val name: String,
    val options: List<FilterOption> = emptyList(),
)
