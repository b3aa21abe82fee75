/*
 * LiveData observer for MainActivity whose handling is chosen by kind. Kind 0 reapplies the event
 * held by ColorStatusTints whenever its Boolean source emits. Any other kind maps each
 * NotificationAction subtype to a step. Detail and item screens open through generated directions,
 * the ranking list opens by destination id, and an event is loaded through the view model.
 */
package app.main;

import androidx.lifecycle.Observer;

import com.mylaps.eventapp.granfondohincapieseries.R;

import directions.DetailDirections;
import directions.ItemDirections;
import androidx.navigation.NavController;
import kotlin.jvm.internal.Intrinsics;
import app.listeners.NavigationHelper;
import theme.ColorStatusTints;
import nu.veldezo.event_core.data.model.NotificationAction;
import nu.veldezo.event_core.feature.main.MainActivity;
import nu.veldezo.event_core.feature.main.MainViewModel;

import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import common.SafeNavigation;

// kind 0 re-applies the current event, any other kind handles notification actions
public final class NotificationObserver implements Observer {
    public final int kind;
    public final MainActivity activity;

    public NotificationObserver( MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object data) {
        switch(kind) {
            case 0: {
                MainActivity activity = this.activity;
                // The emitted value is ignored; only the emission matters, and the event applied
                // is whatever ColorStatusTints.event holds at that moment.
                Boolean value = (Boolean)data;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.applyEvent(ColorStatusTints.event.getValue());
                break;
            }
            default: {
                MainActivity activity = this.activity;
                NotificationAction action = (NotificationAction)data;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Subtypes not tested below are ignored without error.
                if (action instanceof NotificationAction.OpenDetail) {
                    NavController navController = activity.getNavController();
                    NotificationAction.OpenDetail detail = (NotificationAction.OpenDetail)action;
                    long firstId = detail.firstId;
                    long secondId = detail.secondId;
                    // Detail navigation needs both ids, so they travel inside a directions object
                    // passed to SafeNavigation; the ranking branch below passes only a bare
                    // destination id to NavigationHelper.
                    SafeNavigation.navigate(navController, new DetailDirections(firstId, secondId));
                } else if (action instanceof NotificationAction.LoadEvent) {
                    MainViewModel model = activity.getViewModel();
                    long eventId = ((NotificationAction.LoadEvent) action).eventId;
                    // Loading runs in viewModelScope, so it continues after this observer call
                    // returns but is cancelled when the view model is cleared.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(model), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadEventBlock(model, eventId, null));
                } else if (action instanceof NotificationAction.OpenRanking) {
                    NavigationHelper.navigate(R.id.action_global_ranking_list, activity.getNavController());
                } else if (action instanceof NotificationAction.OpenItem) {
                    NavController navController = activity.getNavController();
                    long itemId = ((NotificationAction.OpenItem) action).itemId;
                    SafeNavigation.navigate(navController, new ItemDirections(itemId));
                }
            }
        }
    }
}
