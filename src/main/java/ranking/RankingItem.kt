package ranking

import nu.veldezo.event_core.data.model.Ranking

/**
 * A ranking of the race in the ranking picker, and whether it is the selected one.
 */
data class RankingItem(
    val ranking: Ranking,
    val isSelected: Boolean,
)
