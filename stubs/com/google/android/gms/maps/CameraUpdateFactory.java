// Stand-in for Play services' maps (a renderer needing the Play services app): called members only.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLng(LatLng target) {
        return new CameraUpdate((before, w, h) -> new CameraPosition(target, before.zoom));
    }

    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return new CameraUpdate((before, w, h) -> new CameraPosition(target, zoom));
    }

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate((before, w, h) -> new CameraPosition(before.target, zoom));
    }

    /** Fits the bounds into the map's own size less the padding. */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate((before, w, h) -> fit(bounds, w, h, padding, before.zoom));
    }

    /** Fits the bounds into a map of width by height pixels less the padding. */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int width, int height, int padding) {
        return new CameraUpdate((before, w, h) -> fit(bounds, width, height, padding, before.zoom));
    }

    /**
     * The centre of the bounds, at the highest zoom whose Web Mercator world (256 pixels wide at
     * zoom 0) shows the whole box; the zoom before when the map has no size yet.
     */
    private static CameraPosition fit(LatLngBounds bounds, int width, int height, int padding, float zoomBefore) {
        double spanX = (bounds.northeast.longitude - bounds.southwest.longitude) / 360.0;
        double spanY = (mercatorY(bounds.northeast.latitude) - mercatorY(bounds.southwest.latitude)) / (2 * Math.PI);
        float zoom = zoomBefore;
        int w = width - 2 * padding;
        int h = height - 2 * padding;
        if (w > 0 && h > 0) {
            double zoomX = spanX > 0 ? log2(w / (256 * spanX)) : 21;
            double zoomY = spanY > 0 ? log2(h / (256 * spanY)) : 21;
            zoom = (float) Math.max(0, Math.min(21, Math.min(zoomX, zoomY)));
        }
        return new CameraPosition(bounds.getCenter(), zoom);
    }

    private static double mercatorY(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return 0.5 * Math.log((1 + sin) / (1 - sin));
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }
}
