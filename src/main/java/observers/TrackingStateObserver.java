/*
 * Drives the start side of GPS tracking on a TrackingMapFragment. Kind 0 takes a TrackingState and
 * updates the tracking UI, the distance warning dialog and the start button, which shows formatted
 * time until the countdown reaches zero. Any other kind takes a LatLng and replaces the start-area
 * circle on the map, keeping the current circle in the view model's startCircle so the next
 * emission can remove it.
 */
package observers;

import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.lifecycle.Observer;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.mylaps.eventapp.granfondohincapieseries.R;

import java.time.Duration;

import nu.veldezo.event_core.feature.tracking.TrackingMapFragment;
import nu.veldezo.event_core.feature.tracking.TrackingViewModel;
import theme.ColorStatusTints;
import ext.ExtensionsKt;

public final class TrackingStateObserver implements Observer {
    public final int kind;
    public final TrackingMapFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        Circle circle = null;
        if (this.kind == 0) {
            TrackingMapFragment trackingMapFragment = this.fragment;
            TrackingState trackingState = (TrackingState) obj;
            if (trackingState.isTracking) {
                trackingMapFragment.showTrackingUi();
            } else {
                trackingMapFragment.hideTrackingUi();
            }
            Double distance = trackingState.distance;
            // A missing distance becomes Double.MAX_VALUE, which is never within range. The
            // warning check below also tests for null, so an unknown distance never triggers the
            // warning.
            double distanceValue = distance != null ? distance.doubleValue() : Double.MAX_VALUE;
            Duration duration = trackingState.elapsed;
            // The countdown is over once elapsed is zero or negative. With elapsed 0 s, a distance
            // of 400.0 shows the warning and 200.0 dismisses it; with elapsed 30 s, the warning is
            // dismissed at any distance.
            boolean countdownFinished = duration.isZero() || duration.isNegative();
            boolean withinRange = distanceValue <= 250.0;
            // Warn when the start is open but the user is further than 250 m away.
            if (countdownFinished && trackingState.distance != null && !withinRange) {
                ((AlertDialog) trackingMapFragment.distanceWarningDialog.getValue()).show();
            } else {
                ((AlertDialog) trackingMapFragment.distanceWarningDialog.getValue()).dismiss();
            }
            Button button = trackingMapFragment.getBinding().gpsStartButton;
            button.setVisibility(trackingState.isTracking ? View.VISIBLE : View.GONE);
            // While counting down, the button is disabled, greyed, 120 dp wide and shows the time,
            // e.g. 75 s as 01:15. Once enabled, it is 100 dp wide and shows the start label.
            button.setEnabled(countdownFinished);
            button.setBackgroundTintList(button.isEnabled() ? ColorStatusTints.INSTANCE.buttonTint() : ContextCompat.getColorStateList(trackingMapFragment.requireContext(), R.color.color_on_background_60));
            ViewGroup.LayoutParams layoutParams = button.getLayoutParams();
            int width = ExtensionsKt.dpToPx(button.isEnabled() ? 100 : 120);
            // The width is written only when it differs from the current value.
            if (width != layoutParams.width) {
                layoutParams.width = width;
            }
            button.setText(button.isEnabled() ? trackingMapFragment.getString(R.string.gps_tracking_start_button) : DateUtils.formatElapsedTime(trackingState.elapsed.getSeconds()));
            // Unit 0 is TypedValue.COMPLEX_UNIT_PX, which matches the pixel values that
            // getDimension returns.
            button.setTextSize(0, button.isEnabled() ? button.getResources().getDimension(R.dimen.text) : button.getResources().getDimension(R.dimen.text_label));
            return;
        }
        TrackingMapFragment trackingMapFragment = this.fragment;
        LatLng latLng = (LatLng) obj;
        // Draw a 250 m circle around the given location, replacing the previous one.
        if (latLng != null) {
            GoogleMap map = trackingMapFragment.map;
            if (map != null) {
                CircleOptions circleSpec = new CircleOptions();
                circleSpec.radius(250.0d);
                circleSpec.center(latLng);
                ColorStatusTints colors = ColorStatusTints.INSTANCE;
                // An alpha of 51 out of 255 gives a fill that is about 20% opaque.
                circleSpec.fillColor(ColorUtils.setAlphaComponent(colors.accentColor(), 51));
                circleSpec.strokeWidth(ExtensionsKt.dpToPx(1));
                circleSpec.strokeColor(colors.accentColor());
                circle = map.addCircle(circleSpec);
            }
        }
        // The old circle is removed whatever arrives, so a null location or a missing map leaves
        // startCircle null with no circle drawn.
        TrackingViewModel viewModel = trackingMapFragment.getViewModel();
        Circle previousCircle = viewModel.startCircle;
        if (previousCircle != null) {
            previousCircle.remove();
        }
        viewModel.startCircle = circle;
    }

    /**
     * Kind 0 selects the state branch; any other value selects the circle branch.
     */
    public TrackingStateObserver(TrackingMapFragment trackingMapFragment, int kind) {
        this.kind = kind;
        fragment = trackingMapFragment;
    }
}
