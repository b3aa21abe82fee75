package ae

import app.ui.binding.ParticipantCardBinding
import com.mylaps.eventapp.granfondohincapieseries.R
import java.time.Duration
import nu.veldezo.event_core.data.model.RaceState
import ranking.ParticipantStatus

/**
 * Shows a participant's ranking status on its row: position (or "-" without one), the progress
 * ring, the state and the time (the official result once there is one, else the time since the
 * start).
 */
fun ParticipantCardBinding.showStatus(status: ParticipantStatus) {
    val participant = status.participant
    val context = root.context
    position.text = participant.rank?.toString() ?: "-"
    progress.setProgress(status.progress)
    when (participant.raceInfo.raceState) {
        RaceState.BEFORE -> {
            this.status.text = context.getString(R.string.ranking_status_not_started)
            time.text = null
        }
        RaceState.DURING -> {
            this.status.text = context.getString(R.string.ranking_status_running)
            time.text = status.elapsed?.let { formatElapsed(it) }
        }
        RaceState.AFTER -> {
            this.status.text = context.getString(R.string.ranking_status_finished)
            time.text = participant.result ?: status.elapsed?.let { formatElapsed(it) }
        }
    }
}

/** For example "1:05:09". */
internal fun formatElapsed(duration: Duration): String {
    val seconds = duration.seconds
    return "%d:%02d:%02d".format(seconds / 3600, seconds % 3600 / 60, seconds % 60)
}
