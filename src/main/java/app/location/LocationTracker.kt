package app.location

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.os.Looper
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices

/**
 * Tracks the device location.
 */
object LocationTracker {
    /** The currently tracked location. */
    internal val lastLocation = MutableLiveData<Location>()
    /**
     * Public alias of the internal lastLocation. Both names refer to the same object.
     */
    @JvmField
    val lastLocationData = lastLocation

    /** The callback to use for location updates. */
    private var callback: LocationUpdateCallback? = null

    /**
     * Requests the device location and passes it to [onLocation] on success,
     * if location permission is granted.
     */
    @SuppressLint("MissingPermission")
    fun requestLocation(context: Context, onLocation: (Location) -> Unit) {
        // Without either permission nothing is requested, and onLocation is never called.
        if (context.hasLocationPermission()) {
            val client = LocationServices.getFusedLocationProviderClient(context)
            client.lastLocation.addOnSuccessListener(LocationSuccessListener(onLocation))
        }
    }

    fun Context.hasLocationPermission(): Boolean {
        val fineLocation = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
        val coarseLocation = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
        // Either coarse or fine permission is enough.
        return fineLocation == PackageManager.PERMISSION_GRANTED || coarseLocation == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Stop location updates.
     */
    fun stopLocationUpdates(context: Context) {
        // This is a no-op when no updates were started. Clearing callback makes a repeated stop
        // call do nothing.
        callback?.let {
            LocationServices.getFusedLocationProviderClient(context).removeLocationUpdates(it)
            callback = null
        }
    }

    /**
     * Start location updates, setting the [lastLocation].
     */
    @SuppressLint("MissingPermission")
    fun startLocationUpdates(context: Context, interval: Long) {
        if (context.hasLocationPermission()) {
            // The one-off result also goes to lastLocation, so it is set before the first periodic
            // update.
            requestLocation(context) { lastLocation.value = it }
            val client = LocationServices.getFusedLocationProviderClient(context)
            // The running callback is reused, so a new request replaces the running one instead
            // of adding a second one that nothing could stop.
            val newCallback = callback ?: LocationUpdateCallback()
            client.requestLocationUpdates(
                LocationRequest.create().apply {
                    setInterval(interval)
                    // Half of interval with integer division, e.g. 10000 gives 5000 and 1 gives 0.
                    setFastestInterval(interval / 2)
                    setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                },
                newCallback,
                Looper.getMainLooper()
            )
            callback = newCallback
        }
    }

}
