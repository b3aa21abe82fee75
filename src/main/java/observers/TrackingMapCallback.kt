package observers

import android.location.Location
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import nu.veldezo.event_core.feature.tracking.TrackingMapFragment

/**
 * Receives the device location asked for by the locate-me button: it becomes the map's current
 * location and the camera moves to it.
 */
class TrackingMapCallback(
    private val fragment: TrackingMapFragment,
) : (Location) -> Unit {

    override fun invoke(location: Location) {
        fragment.viewModel.locationState.value = location
        fragment.map?.animateCamera(CameraUpdateFactory.newLatLng(LatLng(location.latitude, location.longitude)))
    }
}
