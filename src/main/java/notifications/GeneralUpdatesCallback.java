package notifications;

import android.view.View;

import com.mylaps.eventapp.granfondohincapieseries.R;

import java.util.Map;

import app.ui.binding.MultiLayoutBinding;
import app.ui.binding.SettingsSwitchBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupNotificationsFragment;

/**
 * Binds the live tracking row (the secondary row of {@code binding}) of the notification setup
 * page once the live tracking feature is available. A missing "live_tracking" key counts as on,
 * as the general row does with its key.
 */
public final class GeneralUpdatesCallback implements Function1<View, Unit> {
    private final ProfileSetupNotificationsFragment fragment;
    private final MultiLayoutBinding binding;
    private final Map map;

    public GeneralUpdatesCallback(ProfileSetupNotificationsFragment fragment, MultiLayoutBinding binding, Map map) {
        this.fragment = fragment;
        this.binding = binding;
        this.map = map;
    }

    @Override
    public Unit invoke(View view) {
        Boolean liveTracking = (Boolean) map.get("live_tracking");
        fragment.bindToggleRow((SettingsSwitchBinding) binding.secondary, R.string.settings_live_tracking_updates, false, liveTracking != null ? liveTracking.booleanValue() : true);
        return Unit.INSTANCE;
    }
}
