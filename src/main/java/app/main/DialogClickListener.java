/*
 * Dialog click handler whose behaviour is chosen by kind, with target and argument typed to match.
 * Kind 0 expects a MainViewModel and an Event, and starts the event job in the view model's
 * coroutine scope. Any other kind expects a TrackingMapFragment and ParticipantsData, logs a GPS
 * restart click and refreshes tracking.
 */
package app.main;

import android.content.DialogInterface;

import nu.veldezo.event_core.data.model.Event;
import nu.veldezo.event_core.feature.main.MainViewModel;
import nu.veldezo.event_core.feature.tracking.TrackingMapFragment;

import app.following.TrackingScreenLogger;
import kotlin.jvm.internal.Intrinsics;
import analytics.AnalyticsEvent;
import analytics.AnalyticsEventParams;
import observers.ParticipantsData;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

// kind 0 confirms an event in the view model, any other kind restarts GPS tracking on the map
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object argument;

    public DialogClickListener( Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The clicked button is not read, so every button wired to this listener does the same
        // thing.
        switch(kind) {
            case 0: {
                // A target or argument of the wrong type for the kind fails here with
                // ClassCastException.
                MainViewModel model = (MainViewModel)target;
                Event event = (Event)argument;
                Intrinsics.checkNotNullParameter(model, "this$0");
                Intrinsics.checkNotNullParameter(event, "$event");
                // Running in viewModelScope ties the job to the view model, so the job is
                // cancelled once the model is cleared.
                BuildersKt.launch(ViewModelKt.getViewModelScope(model), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new EventDialogBlock(model, event, null));
                break;
            }
            default: {
                TrackingMapFragment fragment = (TrackingMapFragment)target;
                ParticipantsData trackingData = (ParticipantsData)argument;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(trackingData, "$data");
                TrackingScreenLogger analytics = fragment.analytics;
                // The fragment's analytics must be set before the dialog is clicked; otherwise the
                // click throws and tracking is not refreshed.
                if (analytics != null) {
                    AnalyticsEvent event = new AnalyticsEvent("live_tracking_click_gps_restart", new AnalyticsEventParams.General(null, 3));
                    analytics.sender.send(event);
                    fragment.updateTracking(trackingData, true);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("analytics");
                    throw null;
                }
            }
        }
    }
}
