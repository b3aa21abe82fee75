/*
 * Reports whether the device's location services are on, asking the platform LocationManager
 * through the AndroidX compat helpers.
 */
package settings

import android.content.Context
import android.location.LocationManager
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat

/**
 * Tells whether the device's location services are switched on.
 */
class LocationSettingsChecker {
    fun isLocationEnabled(context: Context): Boolean {
        // A missing LocationManager counts as location being off.
        val locationManager = ContextCompat.getSystemService(context, LocationManager::class.java) ?: return false
        return LocationManagerCompat.isLocationEnabled(locationManager)
    }
}
