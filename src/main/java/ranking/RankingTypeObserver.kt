/*
 * Sets the official text label from the string resource of the selected ranking's type.
 * RankingRaceObserver handles its visibility.
 */
package ranking

import androidx.lifecycle.Observer
import nu.veldezo.event_core.data.model.Ranking
import nu.veldezo.event_core.feature.ranking.RankingListFragment

class RankingTypeObserver(private val fragment: RankingListFragment) : Observer<Ranking> {
    override fun onChanged(ranking: Ranking) {
        if (ranking != null) {
            fragment.binding.officialText.text = fragment.getString(ranking.type.textRes)
        }
    }
}
