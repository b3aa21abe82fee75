/*
 * Settings callback for the ranking list. It navigates with the settings action id through
 * NavigationHelper and the fragment's navController.
 */
package ranking

import com.mylaps.eventapp.granfondohincapieseries.R
import app.listeners.NavigationHelper
import nu.veldezo.event_core.feature.ranking.RankingListFragment

class RankingSettingsAction(private val fragment: RankingListFragment) : () -> Unit {
    override fun invoke() {
        NavigationHelper.navigate(R.id.action_ranking_list_to_settingsFragment, fragment.navController)
    }
}
