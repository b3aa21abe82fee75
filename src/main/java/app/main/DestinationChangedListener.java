/*
 * Reacts to each navigation change in MainActivity. It first sends a screen_view analytics event
 * through the view model's tracker. Then, for destinations that are not dialogs, it sets the
 * bottom bar's visibility from the activity's set of bottom-nav destination ids, and it reapplies
 * live tracking setup when that feature is enabled. The activity's view model and binding are read
 * on every call, so both must be ready before navigation starts.
 */
package app.main;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import explore.ScreenViewTracker;
import kotlin.jvm.internal.Intrinsics;
import analytics.AnalyticsEvent;
import analytics.AnalyticsEventParams;
import nu.veldezo.event_core.feature.main.MainActivity;
import nu.veldezo.event_core.feature.main.MainViewModel;
import nu.veldezo.event_core.global.Feature;

public final class DestinationChangedListener implements NavController.OnDestinationChangedListener {
    public final MainActivity activity;

    /**
     * Tracks a screen view with the destination's label and, for destinations
     * that are not dialogs, shows the bottom navigation bar only on its own destinations.
     */
    public DestinationChangedListener( MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
        MainActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(controller, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(destination, "destination");
        MainViewModel model = activity.getViewModel();
        // A destination with no label is reported as the text "null", because String.valueOf turns
        // a null object into that string.
        String label = String.valueOf(destination.getLabel());
        model.getClass();
        ScreenViewTracker tracker = model.tracker;
        tracker.getClass();
        tracker.sender.send(new AnalyticsEvent("screen_view", new AnalyticsEventParams.Screen(label)));
        // Dialog destinations draw over the screen beneath them, so the bar keeps whatever state
        // that screen gave it.
        if (!Intrinsics.areEqual(destination.getNavigatorName(), "dialog")) {
            View bottomNav = activity.getBinding().bottomNav;
            Intrinsics.checkNotNullExpressionValue(bottomNav, "binding.bottomNav");
            int visibility;
            if (activity.bottomNavDestinations.contains(Integer.valueOf(destination.getId()))) {
                // GONE also frees the bar's layout space.
                visibility = View.VISIBLE;
            } else {
                visibility = View.GONE;
            }

            bottomNav.setVisibility(visibility);
            Feature.LIVE_TRACKING.applyIfEnabled(new LiveTrackingSetup(activity));
        }

    }
}
