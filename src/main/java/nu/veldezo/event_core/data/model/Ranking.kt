package nu.veldezo.event_core.data.model

import androidx.annotation.StringRes
import com.mylaps.eventapp.granfondohincapieseries.R

/**
 * A ranking of a race. Only an active ranking has results to fetch; one that uses filters is
 * fetched with the stored RankingFilter of its id.
 */
data class Ranking(
    @JvmField val id: Long,
    @JvmField val raceId: Long,
    val name: String,
    val type: Type,
    @JvmField val isActive: Boolean,
    @JvmField val useFilter: Boolean,
    /** The filters that can narrow this ranking's results (with [useFilter]). */
    val filters: List<RankingFilterDefinition> = emptyList(),
) {
    /** Whether the results are live or official, with the text shown for it. */
    enum class Type(@StringRes val textRes: Int) {
        LIVE(R.string.ranking_type_live),
        OFFICIAL(R.string.ranking_type_official),
    }
}
