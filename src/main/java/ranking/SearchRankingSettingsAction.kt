/*
 * Settings callback for the search screen. It navigates with the search-to-settings action id
 * through NavigationHelper and the fragment's navController.
 */
package ranking

import com.mylaps.eventapp.granfondohincapieseries.R
import app.listeners.NavigationHelper
import nu.veldezo.event_core.feature.ranking.SearchRankingFragment

class SearchRankingSettingsAction(private val fragment: SearchRankingFragment) : () -> Unit {
    override fun invoke() {
        NavigationHelper.navigate(R.id.action_searchRankingFragment_to_settingsFragment, fragment.navController)
    }
}
