// Stand-in for Play services' maps (a renderer needing the Play services app): called members only.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/** A marker's icon. */
public final class BitmapDescriptor {
    public final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
