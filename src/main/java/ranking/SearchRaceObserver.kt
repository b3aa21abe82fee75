package ranking

import androidx.lifecycle.Observer
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.feature.ranking.SearchRankingFragment

class SearchRaceObserver(private val fragment: SearchRankingFragment) : Observer<Race> {
    /**
     * A null race leaves the adapter unchanged.
     */
    override fun onChanged(race: Race) {
        if (race != null) {
            fragment.adapter?.apply {
                // raceState is set before notifyItemRangeChanged runs with the current item count.
                raceState = race.raceState
                notifyItemRangeChanged(0, currentList.size)
            }
        }
    }
}
