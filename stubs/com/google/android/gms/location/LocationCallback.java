// Stand-in for Play services' fused location (needs the Play services app): called members only.
package com.google.android.gms.location;

public abstract class LocationCallback {
    public void onLocationResult(LocationResult result) {
    }
}
