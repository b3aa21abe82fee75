/*
 * Routes clicks for many unrelated screens through one listener class. Each instance pairs an
 * integer code with a target object at construction, and neither can change afterwards. On each
 * click, onClick switches on the code, casts the target to the type that case expects and runs
 * that screen's handling. That handling may pop or navigate the back stack, show a dialog or popup
 * menu, set view-model flags, scroll a list to the top, start a coroutine or request a location.
 * Whoever creates an instance must pair the code with a target of the matching type.
 */
package app.observer;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Menu;
import android.view.View;

import androidx.lifecycle.ViewModelKt;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.PopupMenu;
import nu.veldezo.event_core.feature.settings.appearance.AppearanceMenuItemListener;
import androidx.recyclerview.widget.RecyclerView;

import com.mylaps.eventapp.granfondohincapieseries.R;

import java.util.Objects;
import kotlin.coroutines.EmptyCoroutineContext;

import analytics.AnalyticsEvent;
import analytics.AnalyticsEventParams;

import app.events.DialogClickDispatcher;

import helpers.DialogBuilder;
import ui.TopSmoothScroller;
import app.listeners.NavigationHelper;

import app.location.LocationTracker;

import directions.DetailDirections;

import editprofile.UpdateGenderJob;

import ext.ExtensionsKt;

import androidx.navigation.NavController;

import observers.TrackingMapCallback;

import ui.FragmentExtensionsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import util.NavigationExtensionsKt;

import widgets.ActionDialog;

import nu.veldezo.event_core.data.model.AppAppearance;
import nu.veldezo.event_core.data.model.ProfileRole;
import nu.veldezo.event_core.feature.circuit_breaker.CircuitBreakerDialogFragment;
import nu.veldezo.event_core.feature.events_filter_map.EventsFilterMapFragment;
import nu.veldezo.event_core.feature.events_filter_map.filter.EventFilterBottomSheetFragment;
import nu.veldezo.event_core.feature.events_overview.EventsOverviewFragment;
import nu.veldezo.event_core.feature.events_search.SearchEventsFragment;
import nu.veldezo.event_core.feature.explore.ExploreFragment;
import nu.veldezo.event_core.feature.newsletter.NewsletterBottomSheetFragment;
import nu.veldezo.event_core.feature.participants.SearchParticipantsFragment;
import nu.veldezo.event_core.feature.profile.GlobalProfileFragment;
import nu.veldezo.event_core.feature.profile.qr.ProfileQrBottomSheetFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupStartNumberFragment;
import nu.veldezo.event_core.feature.race_finish.RaceFinishDialogFragment;
import nu.veldezo.event_core.feature.ranking.filter.RankingFilterFragment;
import nu.veldezo.event_core.feature.selfie.SelfieFragment;
import nu.veldezo.event_core.feature.settings.appearance.SettingsAppearanceFragment;
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileViewModel;
import nu.veldezo.event_core.feature.settings.editprofile.dateofbirth.SettingsEditProfileDateOfBirthFragment;
import nu.veldezo.event_core.feature.settings.editprofile.gender.SettingsEditProfileGenderFragment;
import nu.veldezo.event_core.feature.settings.editprofile.role.SettingsEditProfileRoleFragment;
import nu.veldezo.event_core.feature.settings.editprofile.startnumber.SettingsEditProfileStartNumberFragment;
import nu.veldezo.event_core.feature.settings.units.SettingsUnitsFragment;
import nu.veldezo.event_core.feature.timeline.TimelineFragment;
import nu.veldezo.event_core.feature.tracking.TrackingMapFragment;
import nu.veldezo.shared.components.VeldezoInput;
import nu.veldezo.sportid.image.MaterialImageFragment;
import nu.veldezo.sportid.image.VeldezoImageFragment;
import nu.veldezo.sportid.login.VeldezoLoginFragment;

public final class FragmentClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; it decides both the cast applied to target and the handler that runs,
     * so one instance behaves the same on every click.
     */
    public final int clickType;

    /**
     * Typed as Object, so a target whose class does not match clickType's case passes construction
     * and fails with a ClassCastException only when the view is clicked.
     */
    public final Object target;

    // clickType selects which screen's click handling runs for the target.
    @Override
    public final void onClick(View view) {
        // Any clickType outside 0 to 25, negative ones included, falls to default and is treated
        // as a VeldezoLoginFragment.
        switch (clickType) {
            case 0: {
                CircuitBreakerDialogFragment fragment = (CircuitBreakerDialogFragment) target;
                // Forwards the click to the circuitBreakerEvent of the main view model held by the
                // fragment, through ExtensionsKt.call.
                ExtensionsKt.call(fragment.mainViewModel.getValue().circuitBreakerEvent);
                break;
            }
            case 1: {
                EventsFilterMapFragment fragment = (EventsFilterMapFragment) target;
                fragment.getNavController().popBackStack();
                break;
            }
            case 2: {
                EventFilterBottomSheetFragment fragment = (EventFilterBottomSheetFragment) target;
                DialogBuilder dialog = new DialogBuilder(fragment.requireContext());
                dialog.setIcon(R.drawable.ic_reset, null);
                dialog.setTitle(R.string.ranking_filters_reset_title);
                dialog.setMessage(R.string.ranking_filters_reset_message);
                // Only the OK button gets a handler: a DialogClickDispatcher bound to this
                // fragment with code 0. Cancel is given no handler here.
                dialog.setPositiveButton(R.string.general_ok, new DialogClickDispatcher(fragment, 0));
                dialog.setNegativeButton(R.string.general_cancel);
                dialog.show();
                break;
            }
            case 3: {
                EventsOverviewFragment fragment = (EventsOverviewFragment) target;
                // The URL is read from string resources at click time and opened through the
                // fragment extension.
                FragmentExtensionsKt.openUrl(fragment, fragment.getString(R.string.events_overview_more_url));
                break;
            }
            case 4: {
                SearchEventsFragment fragment = (SearchEventsFragment) target;
                fragment.navController.getValue().popBackStack();
                // The window token comes from the back button in the binding and is read after the
                // pop, then used to hide the soft keyboard.
                IBinder windowToken = fragment.getBinding().back.getWindowToken();
                FragmentExtensionsKt.hideKeyboard(fragment, windowToken);
                break;
            }
            case 5: {
                ExploreFragment fragment = (ExploreFragment) target;
                // The named analytics event is tracked before navigating to the notifications
                // screen.
                fragment.getViewModel().analytics.tracker.track(new AnalyticsEvent("explore_click_notifications", new AnalyticsEventParams.Generic(null, 3)));
                NavigationHelper.navigate(R.id.action_explore_to_notificationsFragment, fragment.getNavController());
                break;
            }
            case 6: {
                NewsletterBottomSheetFragment fragment = (NewsletterBottomSheetFragment) target;
                fragment.getViewModel().actionClicked.setValue(Boolean.TRUE);
                break;
            }
            case 7: {
                SearchParticipantsFragment fragment = (SearchParticipantsFragment) target;
                // Smoothly scroll the list back to the first item.
                RecyclerView.SmoothScroller scroller = new TopSmoothScroller(fragment.requireContext());
                // Position 0 is the first adapter item, so the list scrolls back to its start.
                scroller.setTargetPosition(0);
                RecyclerView.LayoutManager layoutManager = fragment.getBinding().recyclerView.getLayoutManager();
                // Without a layout manager nothing scrolls and the click is silently ignored.
                if (layoutManager != null) {
                    layoutManager.startSmoothScroll(scroller);
                }
                break;
            }
            case 8: {
                GlobalProfileFragment fragment = (GlobalProfileFragment) target;
                // Fires the view model's qrCodeTrigger through ExtensionsKt.trigger.
                ExtensionsKt.trigger(fragment.getViewModel().qrCodeTrigger);
                break;
            }
            case 9: {
                ProfileQrBottomSheetFragment fragment = (ProfileQrBottomSheetFragment) target;
                fragment.getViewModel().analytics.tracker.track(new AnalyticsEvent("show_qr_click_scan_qr", new AnalyticsEventParams.Generic(null, 3)));
                // Records the scan-QR analytics event, then navigates using the controller held in
                // the fragment's navController.
                NavigationHelper.navigate(R.id.action_profileQrBottomSheetFragment_to_scanQrFragment, (NavController) fragment.navController.getValue());
                break;
            }
            case 10: {
                ProfileSetupStartNumberFragment fragment = (ProfileSetupStartNumberFragment) target;
                // Comparing with Objects.equals against TRUE makes a null validity value count as
                // invalid, so a field never validated takes the else branch.
                if (Objects.equals(fragment.getViewModel().startNumberValid.getValue(), Boolean.TRUE)) {
                    // Only a valid number is passed to the shared setup view model.
                    fragment.getSetupViewModel().setStartNumber(fragment.getStartNumber());
                } else {
                    ((AppCompatEditText) fragment.getBinding().startNumberInput.editText).clearFocus();
                    fragment.getViewModel().validate();
                }
                break;
            }
            case 11: {
                RaceFinishDialogFragment fragment = (RaceFinishDialogFragment) target;
                // The dialog is popped first, so the detail screen is pushed without the dialog
                // left on the back stack beneath it.
                fragment.getNavController().popBackStack();
                NavController navController = fragment.getNavController();
                // The id from the dialog's navigation arguments becomes the detail destination's
                // argument.
                long id = fragment.args.getValue().id;
                NavigationExtensionsKt.navigate(navController, new DetailDirections(id));
                break;
            }
            case 12: {
                RankingFilterFragment fragment = (RankingFilterFragment) target;
                fragment.getNavController().popBackStack();
                break;
            }
            case 13: {
                SelfieFragment fragment = (SelfieFragment) target;
                fragment.onCaptureClick();
                break;
            }
            case 14: {
                SettingsAppearanceFragment fragment = (SettingsAppearanceFragment) target;
                // The popup is anchored to the clicked view.
                PopupMenu menu = new PopupMenu(fragment.requireContext(), view);
                AppAppearance[] appearances = fragment.appearances;
                // The index serves as both item id and order, so each item's id equals its
                // position in appearances; for example, the third appearance gets id 2. An empty
                // array shows a menu with no items.
                int index = 0;
                for (AppAppearance appearance : appearances) {
                    Menu menuItems = menu.getMenu();
                    Context context = fragment.requireContext();
                    // Each title comes from the appearance's name resource and is passed through
                    // formatMenuTitle before it is added.
                    String name = fragment.getString(appearance.getNameRes());
                    menuItems.add(0, index, index, ExtensionsKt.formatMenuTitle(context, name));
                    index++;
                }
                menu.setOnMenuItemClickListener(new AppearanceMenuItemListener(fragment));
                menu.show();
                break;
            }
            case 15: {
                SettingsEditProfileDateOfBirthFragment fragment = (SettingsEditProfileDateOfBirthFragment) target;
                fragment.getNavController().navigateUp();
                break;
            }
            case 16: {
                SettingsEditProfileGenderFragment fragment = (SettingsEditProfileGenderFragment) target;
                SettingsEditProfileViewModel model = fragment.getViewModel();
                boolean valid;
                // A missing gender sets the required-field error and skips saving. A chosen gender
                // clears any earlier error and lets the save proceed.
                if (model.gender.getValue() == null) {
                    model.genderError.setValue(R.string.settings_edit_profile_gender_required);
                    valid = false;
                } else {
                    model.genderError.setValue(null);
                    valid = true;
                }
                if (valid) {
                    // The save runs as UpdateGenderJob in the view model's coroutine scope, so it
                    // is tied to the view model's lifetime rather than the fragment's view.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(model), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UpdateGenderJob(model, null));
                }
                break;
            }
            case 17: {
                SettingsEditProfileRoleFragment fragment = (SettingsEditProfileRoleFragment) target;
                // This handler always picks SUPPORTER and does not look at the clicked view.
                fragment.getViewModel().selectRole(ProfileRole.SUPPORTER);
                break;
            }
            case 18: {
                SettingsEditProfileStartNumberFragment fragment = (SettingsEditProfileStartNumberFragment) target;
                // The same null-counts-as-invalid rule applies here. A valid number only navigates
                // up, and nothing is saved in this branch.
                if (Objects.equals(fragment.getViewModel().startNumberValid.getValue(), Boolean.TRUE)) {
                    fragment.getNavController().navigateUp();
                } else {
                    ((AppCompatEditText) fragment.getBinding().startNumberInput).clearFocus();
                    fragment.getViewModel().validate();
                }
                break;
            }
            case 19: {
                SettingsUnitsFragment fragment = (SettingsUnitsFragment) target;
                fragment.getNavController().navigateUp();
                break;
            }
            case 20: {
                TimelineFragment fragment = (TimelineFragment) target;
                // Smoothly scroll the timeline back to the first item and expand the app bar.
                RecyclerView.SmoothScroller scroller = new TopSmoothScroller(fragment.requireContext());
                scroller.setTargetPosition(0);
                RecyclerView.LayoutManager layoutManager = fragment.getBinding().recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    layoutManager.startSmoothScroll(scroller);
                }
                // Expanding the app bar with animation after scrolling makes the top of the
                // timeline fully visible again.
                fragment.getBinding().appBar.setExpanded(true, true);
                break;
            }
            case 21: {
                // Here the target is the dialog widget itself rather than a fragment, and the
                // click runs its stored action.
                ActionDialog dialog = (ActionDialog) target;
                dialog.action.execute();
                break;
            }
            case 22: {
                TrackingMapFragment fragment = (TrackingMapFragment) target;
                // The current map selection is cleared before location is requested. The result is
                // handed to a TrackingMapCallback bound to this fragment.
                fragment.getViewModel().setSelectedItem(null);
                LocationTracker.INSTANCE.requestLocation(fragment.requireContext(), new TrackingMapCallback(fragment));
                break;
            }
            case 23: {
                VeldezoInput input = (VeldezoInput) target;
                // passwordVisible holds the state before the click. When it is true, the text is
                // masked and the view icon shown; when false, the text is revealed and the hide
                // icon shown.
                if (input.passwordVisible) {
                    input.binding.input.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    input.setIcon(R.drawable.ic_view);
                } else {
                    input.binding.input.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    input.setIcon(R.drawable.ic_hide);
                }
                // The caret is placed after the last character so the cursor stays at the end of
                // the text after the transformation changes.
                input.setSelection(input.getText().length());
                // The flag flips only after the UI has been updated, so it then describes the new
                // state.
                input.passwordVisible ^= true;
                break;
            }
            case 24: {
                MaterialImageFragment fragment = (MaterialImageFragment) target;
                // Delegates to the view model's selectImage.
                fragment.getViewModel().selectImage();
                break;
            }
            case 25: {
                VeldezoImageFragment fragment = (VeldezoImageFragment) target;
                // Setting imageClicked to TRUE signals the click through the view model's
                // observable value.
                fragment.getViewModel().imageClicked.setValue(Boolean.TRUE);
                break;
            }
            default: {
                VeldezoLoginFragment fragment = (VeldezoLoginFragment) target;
                // getActivity returns null when the fragment is not attached, and then the click
                // does nothing.
                Activity activity = fragment.getActivity();
                if (activity != null) {
                    activity.finish();
                }
                break;
            }
        }
    }

    /**
     * The arguments come in the order target then code, the reverse of the field declarations.
     */
    public FragmentClickListener(Object obj, int i) {
        this.clickType = i;
        this.target = obj;
    }
}
