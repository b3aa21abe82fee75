// Stand-in for Play services' fused location (needs the Play services app): called members only.
// The device's positions are the ones that a run or a test hands to deliver() (none by default):
// each goes to the registered callbacks, on their loopers, and the last one is the last location.
package com.google.android.gms.location;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class FusedLocationProviderClient {
    static final FusedLocationProviderClient INSTANCE = new FusedLocationProviderClient();

    private final Map<LocationCallback, Looper> callbacks = new LinkedHashMap<>();
    private Location lastLocation;

    private FusedLocationProviderClient() {
    }

    public Task<Location> getLastLocation() {
        return Tasks.forResult(lastLocation);
    }

    public synchronized Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        callbacks.put(callback, looper);
        return Tasks.forResult(null);
    }

    public synchronized Task<Void> removeLocationUpdates(LocationCallback callback) {
        callbacks.remove(callback);
        return Tasks.forResult(null);
    }

    /** The device reports a position. */
    public static synchronized void deliver(Location location) {
        INSTANCE.lastLocation = location;
        LocationResult result = new LocationResult(Collections.singletonList(location));
        for (Map.Entry<LocationCallback, Looper> entry : INSTANCE.callbacks.entrySet()) {
            new Handler(entry.getValue()).post(() -> entry.getKey().onLocationResult(result));
        }
    }
}
