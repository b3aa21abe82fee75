/*
 * LiveData observer for MainActivity whose handling is chosen by kind. Kind 0 hands each emitted
 * Event to the activity's applyEvent. Any other kind navigates to profile setup on each emission.
 */
package app.main;

import androidx.lifecycle.Observer;

import com.mylaps.eventapp.granfondohincapieseries.R;

import kotlin.jvm.internal.Intrinsics;
import app.listeners.NavigationHelper;
import nu.veldezo.event_core.data.model.Event;
import nu.veldezo.event_core.feature.main.MainActivity;

// kind 0 applies a changed event, any other kind opens the profile setup
public final class MainActivityObserver implements Observer {
    public final int kind;
    public final MainActivity activity;

    public MainActivityObserver( MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object data) {
        switch(kind) {
            case 0: {
                MainActivity activity = this.activity;
                // Only the activity is null-checked, so a null event reaches applyEvent unchanged.
                Event event = (Event)data;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.applyEvent(event);
                break;
            }
            default: {
                MainActivity activity = this.activity;
                // The Boolean is not read: false triggers the navigation just as true does.
                Boolean value = (Boolean)data;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                NavigationHelper.navigate(R.id.action_global_profileSetupFragment, activity.getNavController());
            }
        }
    }
}
