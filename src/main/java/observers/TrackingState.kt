package observers

import java.time.Duration

/**
 * The state of one's own GPS tracking start on the map.
 *
 * @param distance Metres from the current location to the start loop; null without a location,
 * a start loop or GPS tracking
 * @param isTracking Whether the GPS tracking start applies (the race runs for the profile's
 * participant and tracking is not active yet): the tracking UI and the start button show
 * @param elapsed The time left until the race start; zero or less once the start is open
 */
data class TrackingState(
    @JvmField val distance: Double?,
    @JvmField val isTracking: Boolean,
    @JvmField val elapsed: Duration,
)
