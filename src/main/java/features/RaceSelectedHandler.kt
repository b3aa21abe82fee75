package features

import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.feature.participants.FindParticipantsFragment

class RaceSelectedHandler(val fragment: FindParticipantsFragment) : (Race) -> Unit {
    override fun invoke(selectedRace: Race) {
        // Only the race id is kept as the filter, not the race itself.
        fragment.viewModel.searchFilterRaceId.value = selectedRace.id
    }
}
