package nu.veldezo.event_core.feature.qr

import androidx.navigation.NavDirections
import directions.ParticipantDirections
import theme.ColorStatusTints

/** Where the scan QR screen goes. */
object ScanQrFragmentDirections {
    /** The scanned participant's detail sheet, in the selected event. */
    fun actionScanQr(participantId: Long): NavDirections =
        ParticipantDirections(id = participantId, eventId = ColorStatusTints.getEventId() ?: -1L)
}
