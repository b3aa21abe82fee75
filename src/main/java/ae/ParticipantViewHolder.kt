package ae

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ParticipantCardBinding
import coil.dispose
import kotlinx.coroutines.Job
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.RaceState
import ranking.toRankingEntry
import theme.ColorStatusTints
import util.onItemClick

/**
 * A participant row of a ranking. [launcher] runs the row's live updates; [job] is the one
 * running for the participant shown now.
 */
class ParticipantViewHolder(
    val binding: ParticipantCardBinding,
    val launcher: LifecycleCoroutineScope,
    onClick: (Int) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    /** The live update of the shown participant; null when none runs. */
    var job: Job? = null

    init {
        onItemClick(onClick)
        binding.progress.setFinishedStrokeColor(ColorStatusTints.tintColor())
    }

    /** Clears what the previous participant left: image, status and time. */
    fun reset() {
        binding.image.dispose()
        binding.image.setImageDrawable(null)
        binding.status.text = null
        binding.time.text = null
    }

    /**
     * Shows the participant's position and status as they are now. The participant's own race
     * state decides the status; [raceState] (the ranking's race) does not change it.
     */
    fun bindStatus(participant: Participant, raceState: RaceState?) {
        binding.showStatus(participant.toRankingEntry())
    }
}
