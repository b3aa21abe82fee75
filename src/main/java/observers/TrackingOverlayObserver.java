/*
 * Handles two tracking-map reactions chosen by kind. Kind 0 ignores the value and opens the image
 * overlay for the tracking screen through navigateSafe. Any other kind shows the GPS stop button
 * when the Boolean value is true and hides it otherwise.
 */
package observers;

import android.view.View;

import androidx.lifecycle.Observer;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.navigation.ImageOverlayDirections;
import navigation.NavigationExtensionsKt;
import nu.veldezo.event_core.feature.image_overlay.ImageOverlayType;
import nu.veldezo.event_core.feature.tracking.TrackingMapFragment;

public final class TrackingOverlayObserver implements Observer {
    public final int kind;
    public final TrackingMapFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        int caseIndex = this.kind;
        if (caseIndex == 0) {
            TrackingMapFragment trackingMapFragment = this.fragment;
            // Every emission, including null, triggers the navigation.
            NavigationExtensionsKt.navigateSafe(trackingMapFragment.getNavController(), new ImageOverlayDirections(ImageOverlayType.TRACKING));
            return;
        }
        TrackingMapFragment trackingMapFragment = this.fragment;
        Boolean isVisible = (Boolean) obj;
        FloatingActionButton gpsStopButton = trackingMapFragment.getBinding().gpsStopButton;
        gpsStopButton.setVisibility(isVisible.booleanValue() ? View.VISIBLE : View.GONE);
    }

    /**
     * Kind 0 picks the navigation branch, and every other value picks the stop-button branch.
     */
    public TrackingOverlayObserver(TrackingMapFragment trackingMapFragment, int kind) {
        this.kind = kind;
        fragment = trackingMapFragment;
    }
}
