package app.maps.animation;

import static java.lang.Math.asin;
import static java.lang.Math.cos;
import static java.lang.Math.min;
import static java.lang.Math.sin;
import static java.lang.Math.sqrt;
import static java.lang.Math.toRadians;

import com.google.android.gms.maps.model.LatLng;

/**
 * Angles on the unit sphere between map positions.
 */
public final class SphericalMath {
    private SphericalMath() {
    }

    /**
     * The central angle in radians between two positions along the great circle (the haversine
     * formula), from 0 for the same point to PI for antipodes.
     */
    public static double angleBetween(LatLng from, LatLng to) {
        double lat1 = toRadians(from.latitude);
        double lat2 = toRadians(to.latitude);
        double sinHalfLat = sin((lat2 - lat1) / 2);
        double sinHalfLng = sin(toRadians(to.longitude - from.longitude) / 2);
        double haversine = sinHalfLat * sinHalfLat + cos(lat1) * cos(lat2) * sinHalfLng * sinHalfLng;
        // Rounding can push the value a little above 1 for antipodes.
        return 2 * asin(min(1.0, sqrt(haversine)));
    }
}
