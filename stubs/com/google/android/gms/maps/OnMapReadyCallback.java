// Stand-in for Play services' maps (a renderer needing the Play services app): called members only.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
