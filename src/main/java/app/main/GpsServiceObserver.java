/*
 * LiveData observer for MainActivity whose handling is chosen by kind. Kind 0 takes a NetworkError
 * and either opens the circuit breaker dialog or shows the error's display message in the
 * activity's shared error dialog. Any other kind takes a Boolean and starts or stops
 * GpsTrackingService to match it.
 */
package app.main;

import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.Observer;

import com.mylaps.eventapp.granfondohincapieseries.R;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import circuitbreaker.CircuitBreaker;
import kotlin.jvm.internal.Intrinsics;
import app.listeners.NavigationHelper;
import nu.veldezo.event_core.feature.main.MainActivity;
import nu.veldezo.event_core.gps_tracking.GpsTrackingService;
import nu.veldezo.shared.data.model.NetworkError;

// kind 0 handles network errors, any other kind starts or stops GPS tracking
public final class GpsServiceObserver implements Observer {
    public final int kind;
    public final MainActivity activity;

    public GpsServiceObserver( MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object data) {
        switch(kind) {
            case 0: {
                MainActivity activity = this.activity;
                NetworkError error = (NetworkError)data;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullExpressionValue(error, "error");
                // Circuit breaker errors get their own dialog screen instead of the generic
                // message dialog.
                if (CircuitBreaker.INSTANCE.isCircuitBreakerError(error)) {
                    NavigationHelper.navigate(R.id.action_global_circuitBreakerDialogFragment, activity.getNavController());
                } else {
                    String message = error.getDisplayMessage(activity);
                    // An error with no display message is dropped without showing anything.
                    if (message != null) {
                        AlertDialog messageDialog = activity.errorDialog.getValue();
                        messageDialog.setMessage(message);
                        messageDialog.show();
                    }
                }
                break;
            }
            default: {
                Context context = activity;
                Boolean enabled = (Boolean)data;
                Intrinsics.checkNotNullParameter(context, "this$0");
                Intrinsics.checkNotNullExpressionValue(enabled, "it");
                // A null value fails the check above before it is unboxed here.
                if (enabled) {
                    Intent intent = new Intent(context, GpsTrackingService.class);
                    // ContextCompat starts a foreground service on API 26 and later and a plain
                    // service before that; the service must then call startForeground promptly.
                    ContextCompat.startForegroundService(context, intent);
                } else {
                    context.stopService(new Intent(context, GpsTrackingService.class));
                }
            }
        }
    }
}
