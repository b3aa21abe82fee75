package nu.veldezo.event_core.feature.qr

/**
 * What a participant's QR code holds (the profile QR code shows it), as JSON:
 * {"participantId": 101, "eventId": 1}.
 */
data class ParticipantQrCode(
    val participantId: Long,
    val eventId: Long,
)
