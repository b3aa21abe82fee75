package ranking

import android.os.Bundle
import androidx.navigation.NavDirections
import com.mylaps.eventapp.granfondohincapieseries.R

/**
 * Opens the search in the ranking [rankingId] of the race [raceId] (see SearchRankingFragmentArgs).
 */
data class RankingDirection(
    val raceId: Long,
    val rankingId: Long,
) : NavDirections {
    override val actionId: Int = R.id.action_ranking_list_to_searchRankingFragment

    override val arguments: Bundle
        get() = Bundle().apply {
            putLong("raceId", raceId)
            putLong("rankingId", rankingId)
        }
}
