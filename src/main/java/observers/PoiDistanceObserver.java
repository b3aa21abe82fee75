package observers;

import android.content.Context;
import android.location.Location;

import androidx.lifecycle.Observer;

import com.mylaps.eventapp.granfondohincapieseries.R;

import java.text.DecimalFormat;
import java.util.Objects;

import app.prefs.PreferenceStore;
import nu.veldezo.event_core.data.model.Poi;
import nu.veldezo.event_core.data.model.UnitDistance;
import nu.veldezo.event_core.feature.tracking.TrackingMapFragment;

/**
 * Shows the distance from each new device location to the POI in the POI sheet, in the preferred
 * unit with at most one decimal ("1.2 km"). It only writes while the sheet shows this POI.
 */
public final class PoiDistanceObserver implements Observer<Location> {
    private static final double METRES_PER_MILE = 1609.344;

    public final TrackingMapFragment fragment;
    public final Poi poi;
    public final Context context;

    public PoiDistanceObserver(TrackingMapFragment fragment, Poi poi, Context context) {
        this.fragment = fragment;
        this.poi = poi;
        this.context = context;
    }

    @Override
    public void onChanged(Location location) {
        if (location == null || fragment.getView() == null) {
            return;
        }
        // A later selected POI registers its own observer; this one stays silent then.
        if (!Objects.equals(poi, fragment.getViewModel().getSelectedPoi().getValue())) {
            return;
        }
        float[] results = new float[1];
        Location.distanceBetween(location.getLatitude(), location.getLongitude(), poi.getLatitude(), poi.getLongitude(), results);
        boolean miles = PreferenceStore.INSTANCE.getPreferredUnitDistance() == UnitDistance.MILES;
        double value = miles ? results[0] / METRES_PER_MILE : results[0] / 1000.0;
        String unit = context.getString(miles ? R.string.unit_mi_short : R.string.unit_km_short);
        fragment.getBinding().poiSheet.distance.setText(new DecimalFormat("0.#").format(value) + " " + unit);
    }
}
