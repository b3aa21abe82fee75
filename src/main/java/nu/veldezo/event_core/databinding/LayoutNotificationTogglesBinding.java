/*
 * Binds the notification settings block, a LinearLayout that holds two included switch rows.
 * inflate leads to bind, which casts the root and finds each row's view under it, general updates
 * first. It hands each row's view to SettingsSwitchBinding.bind. The finished binding exposes each
 * row twice, by role and by position, and the root twice. All of these fields point to the objects
 * obtained in bind.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.SettingsSwitchBinding;
import com.mylaps.eventapp.granfondohincapieseries.R;

/**
 * Binding of layout_notification_toggles: the notification switches of the profile setup: general updates and live tracking.
 */
public final class LayoutNotificationTogglesBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The same LinearLayout object as rootView and getRoot(), because bind passes one cast of the
     * same view for both.
     */
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final SettingsSwitchBinding generalUpdates;

    @NonNull
    public final SettingsSwitchBinding liveTrackingUpdates;

    /** The rows in their order, as app/observers/ClickRouter kind 11 reads them: general updates, then live tracking. */
    @NonNull
    public final SettingsSwitchBinding firstSetting;

    /**
     * Always the same object as liveTrackingUpdates, just as firstSetting is always
     * generalUpdates.
     */
    @NonNull
    public final SettingsSwitchBinding secondSetting;

    public LayoutNotificationTogglesBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout root, @NonNull SettingsSwitchBinding generalUpdates, @NonNull SettingsSwitchBinding liveTrackingUpdates) {
        this.rootView = rootView;
        this.root = root;
        this.generalUpdates = generalUpdates;
        this.liveTrackingUpdates = liveTrackingUpdates;
        // The position fields are set from the role arguments, so even a caller that builds this
        // binding directly cannot make them differ.
        this.firstSetting = generalUpdates;
        this.secondSetting = liveTrackingUpdates;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutNotificationTogglesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutNotificationTogglesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with false gives the root its layout params without adding it;
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_notification_toggles, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view of the layout that is missing. */
    @NonNull
    public static LayoutNotificationTogglesBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The cast comes before any lookup, so a root of another type fails with
            // ClassCastException before any missing row can be reported.
            LinearLayout root = (LinearLayout) rootView;

            id = R.id.generalUpdates;
            View generalUpdatesView = ViewBindings.findChildViewById(rootView, id);
            if (generalUpdatesView == null) {
                break missingId;
            }
            // Only a found, non-null row reaches SettingsSwitchBinding.bind, so a missing include
            // is reported here by its own id. generalUpdates is reported before
            // liveTrackingUpdates.
            SettingsSwitchBinding generalUpdates = SettingsSwitchBinding.bind(generalUpdatesView);

            id = R.id.liveTrackingUpdates;
            View liveTrackingUpdatesView = ViewBindings.findChildViewById(rootView, id);
            if (liveTrackingUpdatesView == null) {
                break missingId;
            }
            SettingsSwitchBinding liveTrackingUpdates = SettingsSwitchBinding.bind(liveTrackingUpdatesView);

            return new LayoutNotificationTogglesBinding((LinearLayout) rootView, root, generalUpdates, liveTrackingUpdates);
        }
        // id holds the last id looked up, which is the row that was null, and its resource name
        // goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
