package features

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import nu.veldezo.event_core.data.model.Participant

internal suspend fun CoroutineScope.autoUpdateStats(holder: GlobalParticipantViewHolder, participant: Participant) {
    // Refresh the progress ring every second while the scope is active
    while (isActive) {
        // The same participant is read on every tick; cancelling the scope ends the loop during
        // delay.
        holder.binding.stages.setProgress(participant.raceProgress().percentage())
        delay(1000)
    }
}
