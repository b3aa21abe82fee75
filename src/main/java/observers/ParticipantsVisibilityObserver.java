/*
 * Applies Boolean LiveData values to the tracking map. Kind 0 shows or hides the find-participants
 * button. Every other kind shows or hides the participant pager and, while it is shown, sends map
 * taps to a participants click listener.
 */
package observers;

import android.view.View;

import androidx.lifecycle.Observer;

import java.util.Objects;

import com.google.android.gms.maps.GoogleMap;
import nu.veldezo.event_core.feature.tracking.TrackingMapFragment;

public final class ParticipantsVisibilityObserver implements Observer {
    public final int kind;
    public final TrackingMapFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        int caseIndex = this.kind;
        if (caseIndex == 0) {
            TrackingMapFragment trackingMapFragment = this.fragment;
            Boolean isVisible = (Boolean) obj;
            View findParticipantsButton = trackingMapFragment.getBinding().findParticipantsButton;
            findParticipantsButton.setVisibility(isVisible.booleanValue() ? View.VISIBLE : View.GONE);
            return;
        }
        TrackingMapFragment trackingMapFragment = this.fragment;
        Boolean isTracking = (Boolean) obj;
        View participantPagerContainer = trackingMapFragment.getBinding().participantPagerContainer;
        participantPagerContainer.setVisibility(isTracking.booleanValue() ? View.VISIBLE : View.GONE);
        // True installs the map click listener and false removes it. If the map is not ready,
        // nothing is set until a later emission arrives with the map available.
        if (Objects.equals(isTracking, Boolean.TRUE)) {
            GoogleMap map = trackingMapFragment.map;
            if (map != null) {
                map.setOnMapClickListener(new ParticipantsMapClickListener(trackingMapFragment));
                return;
            }
            return;
        }
        if (Objects.equals(isTracking, Boolean.FALSE)) {
            GoogleMap map = trackingMapFragment.map;
            if (map != null) {
                map.setOnMapClickListener(null);
            }
        }
    }

    /**
     * Kind 0 selects the button branch; any other value selects the pager branch.
     */
    public ParticipantsVisibilityObserver(TrackingMapFragment trackingMapFragment, int kind) {
        this.kind = kind;
        fragment = trackingMapFragment;
    }
}
