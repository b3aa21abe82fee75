package app.location

import android.location.Location
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult

internal class LocationUpdateCallback : LocationCallback() {

    val onLocation: (Location) -> Unit = OnLocationUpdater
    override fun onLocationResult(result: LocationResult) {
        // A null lastLocation is skipped, so onLocation is never called with it.
        result.lastLocation?.let {
            onLocation(it)
        }
    }
}
