package navigation

import androidx.navigation.findNavController
import com.mylaps.eventapp.granfondohincapieseries.R
import directions.ParticipantDirections
import nu.veldezo.event_core.feature.main.MainActivity
import theme.ColorStatusTints

/**
 * Opens the detail sheet of the participant [participantId] of the selected event on the
 * activity's navigation host.
 */
fun MainActivity.viewParticipant(participantId: Long) {
    findNavController(R.id.nav_host_fragment).navigateTo(
        ParticipantDirections(id = participantId, eventId = ColorStatusTints.getEventId() ?: -1L)
    )
}
