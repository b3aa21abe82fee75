package app.main;

import android.view.MenuItem;

import com.mylaps.eventapp.granfondohincapieseries.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import nu.veldezo.event_core.feature.main.MainActivity;

/**
 * Run by DestinationChangedListener after each change to a screen (not a dialog) while the live
 * tracking feature is enabled: shows the live tracking map in the bottom navigation, whose item
 * starts hidden because the feature can be switched off (Settings > Features).
 */
public final class LiveTrackingSetup implements Function0<Unit> {
    public final MainActivity activity;

    public LiveTrackingSetup(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Unit invoke() {
        MenuItem item = activity.getBinding().bottomNav.getMenu().findItem(R.id.tracking_map);
        if (item != null) {
            item.setVisible(true);
        }
        return Unit.INSTANCE;
    }
}
