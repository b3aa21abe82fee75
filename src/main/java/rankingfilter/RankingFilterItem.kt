package rankingfilter

import nu.veldezo.event_core.data.model.RankingFilterDefinition

/**
 * A filter of the ranking with the value chosen for it; null while none is chosen (all values).
 */
class RankingFilterItem(
    definition: RankingFilterDefinition,
    value: String?,
) : SelectedFilter(definition, value) {
    fun copy(value: String? = this.value) = RankingFilterItem(definition, value)
}
