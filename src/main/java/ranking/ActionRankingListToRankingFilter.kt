package ranking

import android.os.Bundle
import androidx.navigation.NavDirections
import com.mylaps.eventapp.granfondohincapieseries.R

/**
 * Opens the filters of the ranking [id] (see RankingFilterFragmentArgs).
 */
data class ActionRankingListToRankingFilter(
    val id: Long,
) : NavDirections {
    override val actionId: Int = R.id.action_ranking_list_to_rankingFilterFragment

    override val arguments: Bundle
        get() = Bundle().apply { putLong("id", id) }
}
