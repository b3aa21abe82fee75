/*
 * Reacts to the selected Race. It hands the race state to the list adapter and refreshes every
 * row, then fills the header with the race name and a state label, and sets whether the official
 * text is visible.
 */
package ranking

import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.mylaps.eventapp.granfondohincapieseries.R
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.data.model.RaceState
import nu.veldezo.event_core.feature.ranking.RankingListFragment

class RankingRaceObserver(private val fragment: RankingListFragment) : Observer<Race> {
    override fun onChanged(race: Race) {
        if (race != null) {
            // Update list state
            fragment.resultsAdapter.apply {
                // raceState is set before notifyItemRangeChanged runs with the current item count.
                raceState = race.raceState
                // Rows that rebind cancel their old live update and start over with the new state.
                notifyItemRangeChanged(0, currentList.size)
            }

            // Header
            fragment.binding.raceName.text = race.name
            // Any other state leaves the previous label in place.
            when (race.raceState) {
                RaceState.BEFORE -> {
                    fragment.binding.stateText.text = fragment.getString(R.string.ranking_header_state_before)
                }
                RaceState.DURING -> {
                    fragment.binding.stateText.text = fragment.getString(R.string.ranking_header_state_during)
                }
                RaceState.AFTER -> {
                    fragment.binding.stateText.text = fragment.getString(R.string.ranking_header_state_after)
                }
                else -> {}
            }


            // Official text is hidden only before the race. RankingTypeObserver sets its wording.
            fragment.binding.officialText.isVisible = race.raceState != RaceState.BEFORE
        }
    }
}
