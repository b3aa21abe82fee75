package ranking

import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.mylaps.eventapp.granfondohincapieseries.R
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.data.model.RaceState
import nu.veldezo.event_core.feature.ranking.RankingListFragment

class RankingRaceObserver(private val f: RankingListFragment) : Observer<Race> {
    override fun onChanged(race: Race) {
        // A null race leaves the list and the header untouched.
        if (race != null) {
            // Update list state
            f.resultsAdapter.apply {
                // raceState is set before h runs with the current item count.
                raceState = race.raceState
                notifyItemRangeChanged(0, currentList.size)
            }

            // Header
            f.binding.raceName.text = race.name
            // A state outside the three listed leaves the previous header text in place.
            when (race.raceState) {
                RaceState.BEFORE -> {
                    f.binding.stateText.text = f.getString(R.string.ranking_header_state_before)
                }
                RaceState.DURING -> {
                    f.binding.stateText.text = f.getString(R.string.ranking_header_state_during)
                }
                RaceState.AFTER -> {
                    f.binding.stateText.text = f.getString(R.string.ranking_header_state_after)
                }
                else -> {}
            }


            // Hidden only before the race. A null state shows it.
            f.binding.officialText.isVisible = race.raceState != RaceState.BEFORE
        }
    }
}
