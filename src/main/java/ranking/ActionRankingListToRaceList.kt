/*
 * Navigation directions from the ranking list to the race list. Each read of arguments builds a
 * new Bundle holding selectedRaceId under the key "selectedRaceId".
 */
package ranking

import android.os.Bundle
import com.mylaps.eventapp.granfondohincapieseries.R
import androidx.navigation.NavDirections

data class ActionRankingListToRaceList(
    val selectedRaceId: Long
) : NavDirections {
    override val actionId = R.id.action_ranking_list_to_race_list

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putLong("selectedRaceId", this.selectedRaceId)
            return result
        }
}
