package observers;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import nu.veldezo.event_core.feature.tracking.TrackingMapFragment;

/**
 * Set on the map while the participant pager shows: a tap on the map hides the pager again.
 */
public final class ParticipantsMapClickListener implements GoogleMap.OnMapClickListener {
    public final TrackingMapFragment fragment;

    public ParticipantsMapClickListener(TrackingMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMapClick(@NonNull LatLng latLng) {
        fragment.getViewModel().showMarkers.setValue(Boolean.FALSE);
    }
}
