package dialogs;

import android.content.DialogInterface;

import nu.veldezo.event_core.feature.tracking.TrackingMapFragment;

/**
 * Dialog button listener; {@code kind} selects the handler and {@code target} holds the screen it
 * acts on. Kind 4 is the "Finish" of the tracking map's stop-GPS dialog (app/clicks/ClickDispatcher
 * kind 19).
 */
public final class DialogClickDispatcher implements DialogInterface.OnClickListener {

    public final int kind;

    public final Object target;

    public DialogClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 4:
                // Stops one's own GPS tracking.
                ((TrackingMapFragment) target).stopTracking();
                return;
        }
    }
}
