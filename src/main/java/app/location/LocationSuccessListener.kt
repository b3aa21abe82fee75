package app.location

import android.location.Location
import com.google.android.gms.tasks.OnSuccessListener

/**
 * Passes the device's last known location to [onLocation]; a null location (none known yet) is
 * skipped.
 */
internal class LocationSuccessListener(
    private val onLocation: (Location) -> Unit,
) : OnSuccessListener<Location?> {

    override fun onSuccess(location: Location?) {
        location?.let(onLocation)
    }
}
