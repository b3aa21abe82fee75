/*
 * Handles a dialog button click by running one of five actions picked by kind, casting target to
 * the type that action needs. Kind 0 resets an event filter sheet, and kind 1 postpones the in-app
 * review prompt. Kind 2 runs an optional callback. Kind 3 and every other value launch a coroutine
 * on a profile or start-number view model. If target and kind do not match, the click fails with a
 * ClassCastException.
 */
package app.events;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import java.time.ZonedDateTime;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import androidx.lifecycle.ViewModelKt;

import nu.veldezo.event_core.feature.events_filter_map.filter.EventFilterBottomSheetFragment;
import nu.veldezo.event_core.feature.profile.ProfileFragment;
import nu.veldezo.event_core.feature.profile.ProfileViewModel;
import nu.veldezo.event_core.feature.profile.start_number.ProfileStartNumberViewModel;
import nu.veldezo.event_core.feature.settings.editprofile.startnumber.SettingsEditProfileStartNumberFragment;

import filter.EventFilter;
import eventfilter.EventFilterAdapter;
import prefs.PreferenceExtensions;
import profile.ProfileDialogAction;
import review.InAppReviewDelegate;
import startnumber.StartNumberDialogAction;
import app.prefs.PreferenceStore;
import util.TimeConversions;

public final class DialogClickDispatcher implements DialogInterface.OnClickListener {

    // Selects which click handler runs.
    public final int kind;

    /**
     * Owner of the action; its required type depends on kind, and for kind 2 it may be null.
     */
    public final Object target;

    public DialogClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The dialog and which arguments are ignored, so every button this listener is attached to
        // does the same thing.
        switch (kind) {
            case 0 -> {
                EventFilterBottomSheetFragment fragment = (EventFilterBottomSheetFragment) target;
                EventFilterAdapter adapter = fragment.adapter;
                // The adapter's selections are cleared as well as the view model filter below, so
                // neither keeps the old choices.
                adapter.selectedOptions.clear();
                // Reset the filter to its defaults.
                fragment.getViewModel().filter.setValue(new EventFilter());
            }
            case 1 -> {
                InAppReviewDelegate reviewPrompt = (InAppReviewDelegate) target;
                // Stores a time five days from now; for example, a click at 10:00 on a Monday
                // saves the epoch millis of 10:00 on Saturday in the same zone.
                ZonedDateTime remindTime = ZonedDateTime.now().plusDays(5L);
                SharedPreferences preferences = PreferenceStore.defaultPreferences;
                SharedPreferences.Editor editor = preferences.edit();
                Long remindMillis = TimeConversions.toEpochMillis(remindTime);
                PreferenceExtensions.put(editor, new Pair<>("review_remind_later_time", remindMillis));
                // apply updates the in-memory preferences immediately and writes them to disk in
                // the background without blocking the click.
                editor.apply();
                reviewPrompt.dialogShown = false;
            }
            case 2 -> {
                Function0 callback = (Function0) target;
                if (callback != null) {
                    callback.invoke();
                }
            }
            case 3 -> {
                ProfileFragment fragment = (ProfileFragment) target;
                ProfileViewModel viewModel = fragment.getViewModel();
                // The work runs in viewModelScope, so it is cancelled if the view model is
                // cleared, and onClick returns before it finishes.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ProfileDialogAction(viewModel, null));
            }
            default -> {
                SettingsEditProfileStartNumberFragment fragment = (SettingsEditProfileStartNumberFragment) target;
                ProfileStartNumberViewModel viewModel = fragment.getViewModel();
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StartNumberDialogAction(viewModel, null));
            }
        }
    }
}
