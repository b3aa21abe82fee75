/*
 * Interpolates between two LatLng positions by spherical linear interpolation. Both points are
 * turned into unit vectors on the sphere, blended with sine weights based on the angle between
 * them, and turned back into degrees. When the sine of that angle is tiny, it falls back to plain
 * linear interpolation of latitude and longitude.
 */
package app.maps.animation;

import static java.lang.Math.atan2;
import static java.lang.Math.cos;
import static java.lang.Math.sin;
import static java.lang.Math.sqrt;
import static java.lang.Math.toDegrees;
import static java.lang.Math.toRadians;

import android.animation.TypeEvaluator;

import com.google.android.gms.maps.model.LatLng;

/**
 * TypeEvaluator that interpolates between two LatLng positions along the great circle.
 */
public final class SlerpEvaluator implements TypeEvaluator {

    /**
     * The evaluator keeps no state, so a single shared instance can serve any number of animators.
     */
    public static final SlerpEvaluator INSTANCE = new SlerpEvaluator();

    @Override
    public final Object evaluate(float fraction, Object startValue, Object endValue) {
        // Both values must be LatLng; any other type fails here with a ClassCastException.
        LatLng from = (LatLng) startValue;
        LatLng to = (LatLng) endValue;
        double fractionD = fraction;

        double lat1 = toRadians(from.latitude);
        double lng1 = toRadians(from.longitude);
        double lat2 = toRadians(to.latitude);
        double lng2 = toRadians(to.longitude);

        double cos_lat1 = cos(lat1);
        double cos_lng1 = cos(lng1);
        double sin_lat1 = sin(lat1);
        double sin_lng1 = sin(lng1);
        double cos_lat2 = cos(lat2);
        double cos_lng2 = cos(lng2);
        double sin_lat2 = sin(lat2);
        double sin_lng2 = sin(lng2);

        // delta is used as the angle in radians between the two points; sin_delta is the divisor
        // of both weights below.
        double delta = SphericalMath.angleBetween(from, to);
        double sin_delta = sin(delta);

        // Points (nearly) coincide: fall back to linear interpolation
        if (sin_delta < 1E-6) {
            double lat = from.latitude + (to.latitude - from.latitude) * fractionD;
            double lng = from.longitude + (to.longitude - from.longitude) * fractionD;
            return new LatLng(lat, lng);
        }

        // The weights satisfy a = 1, b = 0 at fraction 0 and a = 0, b = 1 at fraction 1, so the
        // ends return the input points; at fraction 0.5 both equal 1 / (2 cos(delta / 2)).
        double a = sin((1 - fractionD) * delta) / sin_delta;
        double b = sin(fractionD * delta) / sin_delta;

        // Cartesian coordinates of the blended point, built from each end's unit vector (cos lat
        // cos lng, cos lat sin lng, sin lat).
        double x = a * cos_lat1 * cos_lng1 + b * cos_lat2 * cos_lng2;
        double y = a * cos_lat1 * sin_lng1 + b * cos_lat2 * sin_lng2;
        double z = a * sin_lat1 + b * sin_lat2;

        // Latitude comes from atan2 of z over the horizontal length, so the blended vector need
        // not have length 1; longitude from atan2(y, x) lies within -180 to 180 degrees after
        // conversion.
        double lat = atan2(z, sqrt(x * x + y * y));
        double lng = atan2(y, x);

        return new LatLng(toDegrees(lat), toDegrees(lng));
    }

}
