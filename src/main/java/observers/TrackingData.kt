package observers

import com.google.android.gms.maps.model.LatLng
import nu.veldezo.event_core.data.model.LivePassing
import nu.veldezo.event_core.data.model.TimingLoop

/**
 * Holds various resources used by the tracking map.
 *
 * @param path The live course path
 * @param timelines The timing loops
 * @param passings The live passings
 */
data class TrackingData(
    val path: List<LatLng>,
    val timelines: List<TimingLoop>,
    val passings: List<LivePassing>,
)
