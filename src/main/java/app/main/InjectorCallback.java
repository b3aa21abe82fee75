/*
 * Performs Hilt field injection into the activity the first time its context becomes available.
 */
package app.main;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import nu.veldezo.event_core.feature.main.MainActivity;

public final class InjectorCallback implements OnContextAvailableListener {
    public final InjectableActivity activity;

    public InjectorCallback( InjectableActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        InjectableActivity activity = this.activity;
        if (!activity.injected) {
            // The flag is set before injecting, so any later callback skips injection; the cast
            // below throws ClassCastException for any subclass other than MainActivity.
            activity.injected = true;
            ((ActivityInjector) activity.generatedComponent()).inject((MainActivity) activity);
        }
    }
}
