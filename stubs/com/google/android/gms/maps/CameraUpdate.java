// Stand-in for Play services' maps (a renderer needing the Play services app): called members only.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

/** A change of the camera, applied to the camera before it and the map's size in pixels. */
public final class CameraUpdate {
    interface Change {
        CameraPosition apply(CameraPosition before, int width, int height);
    }

    private final Change change;

    CameraUpdate(Change change) {
        this.change = change;
    }

    CameraPosition apply(CameraPosition before, int width, int height) {
        return change.apply(before, width, height);
    }
}
