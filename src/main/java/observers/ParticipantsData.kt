package observers

import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.data.model.TimingLoop

/**
 * A request to start one's own GPS tracking, posted when the start button is pressed.
 *
 * @param participant The profile's participant, whose start passing is sent
 * @param race The participant's race
 * @param startLoop The race's first timing loop
 * @param shouldRequestPermission Whether a missing location permission is asked for (false after
 * the permission request has been answered)
 */
data class ParticipantsData(
    @JvmField val participant: Participant,
    @JvmField val race: Race,
    @JvmField val startLoop: TimingLoop,
    @JvmField val shouldRequestPermission: Boolean,
)
