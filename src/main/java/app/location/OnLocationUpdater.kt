package app.location

import android.location.Location

/**
 * Stores each location delivered to [LocationUpdateCallback] as the last location.
 */
object OnLocationUpdater : (Location) -> Unit {

    override fun invoke(newLocation: Location) {
        // Each call overwrites the previous value. Nothing is compared or filtered.
        LocationTracker.lastLocation.value = newLocation
    }
}
