package app.location

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.os.Looper
import androidx.lifecycle.h0_2
import com.google.android.gms.location.LocationRequest
import p2.w_2
import t3.n_2
import x4.i_2
import x4.k_2
import x4.r_2

/**
 * Tracks the device location.
 */
object LocationTracker {
    /** The currently tracked location. */
    internal val lastLocation = h0_2<Location>()
    /**
     * Public alias of the internal lastLocation. Both names refer to the same object.
     */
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
            val client = n4.a_2(context)
            val builder = n_2.a_2<Any, Location>()
            builder.a = w_2(client)
            builder.d = 2414
            val task = client.c(0, builder.a()) as r_2<Location>
            task.b.a(k_2(
                i_2.a,
                LocationSuccessListener(onLocation)
            ))
            task.r()
        }
    }

    private fun Context.hasLocationPermission(): Boolean {
        val fineLocation = a0.a_2.a(this, Manifest.permission.ACCESS_FINE_LOCATION)
        val coarseLocation = a0.a_2.a(this, Manifest.permission.ACCESS_COARSE_LOCATION)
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
            n4.a_2(context).d(it)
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
            requestLocation(context) { lastLocation.m(it) }
            val client = n4.a_2(context)
            val newCallback = LocationUpdateCallback()
            client.e(
                LocationRequest.g().apply {
                    F(interval)
                    // Half of interval with integer division, e.g. 10000 gives 5000 and 1 gives 0.
                    E(interval / 2)
                    m = 100
                },
                newCallback,
                Looper.getMainLooper()
            )
            callback = newCallback
        }
    }

}
