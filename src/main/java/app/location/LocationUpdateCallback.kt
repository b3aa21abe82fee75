package app.location

import android.location.Location
import com.google.android.gms.location.LocationResult
import n4.c_2

internal class LocationUpdateCallback : c_2() {

    val onLocation: (Location) -> Unit = OnLocationUpdater
    override fun a(result: LocationResult) {
        // A null from g() is skipped, so onLocation is never called with it.
        result.g()?.let {
            onLocation(it)
        }
    }
}
