// Stand-in for Play services' maps (a renderer needing the Play services app): called members only.
package com.google.android.gms.maps.model;

import java.util.List;

/** A marker on a stand-in map: what the options gave it, its tag, and its place in the map's list. */
public final class Marker {
    private final List<Marker> map;
    private LatLng position;
    private Object tag;
    public final String title;
    public final String snippet;
    public final BitmapDescriptor icon;
    public final float anchorU;
    public final float anchorV;
    public final boolean visible;

    public Marker(MarkerOptions options, List<Marker> map) {
        this.map = map;
        position = options.position;
        title = options.title;
        snippet = options.snippet;
        icon = options.icon;
        anchorU = options.anchorU;
        anchorV = options.anchorV;
        visible = options.visible;
    }

    public LatLng getPosition() { return position; }
    public void setPosition(LatLng position) { this.position = position; }
    public Object getTag() { return tag; }
    public void setTag(Object tag) { this.tag = tag; }
    public String getTitle() { return title; }

    public void remove() {
        map.remove(this);
    }
}
