package extensions

import android.location.Location
import com.google.android.gms.maps.model.LatLng

/** This map position as a [Location] (no provider), for distances with [Location.distanceTo]. */
fun LatLng.toLocation(): Location = Location("").also {
    it.latitude = latitude
    it.longitude = longitude
}
