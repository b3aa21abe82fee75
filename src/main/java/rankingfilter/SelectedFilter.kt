package rankingfilter

import nu.veldezo.event_core.data.model.RankingFilterDefinition

/**
 * A filter of the ranking with the value chosen for it; null while none is chosen (all values).
 * The filter list holds [RankingFilterItem]s, the same item under the name the list uses.
 */
open class SelectedFilter(
    @JvmField val definition: RankingFilterDefinition,
    @JvmField val value: String?,
) {
    override fun equals(other: Any?): Boolean =
        other is SelectedFilter && other.javaClass == javaClass && other.definition == definition && other.value == value

    override fun hashCode(): Int = 31 * definition.hashCode() + (value?.hashCode() ?: 0)

    override fun toString(): String = "${javaClass.simpleName}(definition=$definition, value=$value)"
}
