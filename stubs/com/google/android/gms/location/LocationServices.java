// Stand-in for Play services' fused location (needs the Play services app): called members only.
package com.google.android.gms.location;

import android.content.Context;

public final class LocationServices {
    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return FusedLocationProviderClient.INSTANCE;
    }
}
