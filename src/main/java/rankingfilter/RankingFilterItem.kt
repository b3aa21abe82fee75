package rankingfilter

import nu.veldezo.event_core.data.model.RankingFilterDefinition

/**
 * A filter of the ranking with the value chosen for it; null while none is chosen (all values).
 */
data class RankingFilterItem(
    @JvmField val definition: RankingFilterDefinition,
    @JvmField val value: String?,
)
