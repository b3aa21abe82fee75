/*
 * Routes a click to one branch, chosen by the integer given at construction. Each case casts the
 * stored target to the type its branch expects, then calls into that screen's view model,
 * navigation controller, host activity or views. The same listener class serves unrelated screens,
 * so the pairing of action number and target object is the only link between them. Nothing checks
 * that pairing until a click arrives. Every branch returns right after its own work, and no state
 * is shared between branches.
 */
package app.click;

import android.app.Activity;
import android.view.View;

import androidx.lifecycle.ViewModelKt;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import analytics.AnalyticsEvent;
import analytics.AnalyticsEventParams;

import auth.RegisterNavigator;

import callbacks.SelfieResultCallback;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.mylaps.eventapp.granfondohincapieseries.R;

import config.ConfigBridge;

import countries.Country;

import androidx.navigation.NavController;

import ext.ExtensionsKt;

import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.CancellationException;

import links.SponsorLinks;

import menu.CountryMenuListener;

import nu.veldezo.event_core.data.model.ProfileRole;
import nu.veldezo.event_core.data.model.Shortcut;
import nu.veldezo.event_core.feature.events_overview.EventsOverviewFragment;
import nu.veldezo.event_core.feature.image_overlay.ImageOverlayFragment;
import nu.veldezo.event_core.feature.profile.AnonymousProfileFragment;
import nu.veldezo.event_core.feature.profile.ProfileViewModel;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupImageFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupImageViewModel;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupRoleFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupViewModel;
import nu.veldezo.event_core.feature.profile.start_number.ProfileStartNumberBottomSheetFragment;
import nu.veldezo.event_core.feature.ranking.RankingInfoBottomSheetFragment;
import nu.veldezo.event_core.feature.ranking.RankingListFragment;
import nu.veldezo.event_core.feature.selfie.SelfieFragment;
import nu.veldezo.event_core.feature.settings.SettingsFragment;
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileViewModel;
import nu.veldezo.event_core.feature.settings.editprofile.country.SettingsEditProfileCountryFragment;
import nu.veldezo.event_core.feature.settings.editprofile.role.SettingsEditProfileRoleFragment;
import nu.veldezo.event_core.feature.shortcut.ShortcutDetailBottomSheetFragment;
import nu.veldezo.event_core.feature.timeline.TimelineFragment;
import nu.veldezo.sportid.image.MaterialImageFragment;
import nu.veldezo.sportid.image.VeldezoImageFragment;
import nu.veldezo.sportid.login.MaterialLoginFragment;
import nu.veldezo.sportid.password.change.VeldezoChangePasswordFragment;
import nu.veldezo.sportid.password.forgot.MaterialForgotPasswordFragment;

import roles.RoleSaveBlock;

import navigation.NavControllerExtensions;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.JobKt;
import kotlin.coroutines.EmptyCoroutineContext;

import app.listeners.NavigationHelper;
import ui.TopScroller;

/**
 * Click listener shared by several screens; {@code action} selects which target's handling runs.
 */
public final class ClickHandler2 implements View.OnClickListener {
    /**
     * Branch selector read by onClick: 0 through 18 pick a specific case, and any other value
     * falls to the default branch, which treats the target as a MaterialForgotPasswordFragment.
     */
    public final int action;
    /**
     * Screen object the selected branch acts on; held as Object and cast only at click time, so a
     * target whose type does not match its action fails with ClassCastException when clicked, not
     * when the listener is built.
     */
    public final Object target;

    /**
     * Stores the pair without checks; the caller must pass a target of exactly the type that
     * actionId's branch casts to.
     */
    public ClickHandler2(Object obj, int actionId) {
        this.action = actionId;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int actionId = this.action;
        // Starts true so that every role but PARTICIPANT is reported as true; only case 4 reads or
        // changes it.
        boolean notParticipant = true;
        // Fallback URL for case 12 when the shortcut value has not been set yet.
        String noUrl = null;
        switch (actionId) {
            case 0:
                EventsOverviewFragment eventsOverviewFragment = (EventsOverviewFragment) this.target;
                // Navigation goes through the fragment's own controller via the helper, using the
                // search-events action id.
                NavigationHelper.navigate(R.id.action_events_overview_to_searchEventsFragment, eventsOverviewFragment.getNavController());
                return;
            case 1:
                ImageOverlayFragment imageOverlayFragment = (ImageOverlayFragment) this.target;
                imageOverlayFragment.navController.getValue().popBackStack();
                return;
            case 2:
                AnonymousProfileFragment anonymousProfileFragment = (AnonymousProfileFragment) this.target;
                ProfileViewModel viewModel = anonymousProfileFragment.getViewModel();
                // The click itself only logs the event and raises the view-model trigger; acting
                // on the trigger is left to whatever observes createAccountTriggerMutable.
                viewModel.analytics.tracker.log(new AnalyticsEvent("profile_click_create_account", new AnalyticsEventParams.Custom(null, 3)));
                ExtensionsKt.setTrue(viewModel.createAccountTriggerMutable);
                return;
            case 3:
                ProfileSetupImageFragment profileSetupImageFragment = (ProfileSetupImageFragment) this.target;
                ProfileSetupImageViewModel imageViewModel = profileSetupImageFragment.getViewModel();
                // With no image set, the button posts the pick-image event; once an image exists,
                // the same button posts the take-image event instead, so one control serves both
                // steps.
                if (imageViewModel.getImage().getValue() == null) {
                    imageViewModel.getPickImageEvent().setValue(Boolean.TRUE);
                    return;
                } else {
                    imageViewModel.getTakeImageEvent().setValue(Boolean.TRUE);
                    return;
                }
            case 4:
                ProfileSetupRoleFragment profileSetupRoleFragment = (ProfileSetupRoleFragment) this.target;
                ProfileSetupViewModel profileSetupViewModel = profileSetupRoleFragment.viewModel.getValue();
                // connectOrSkip receives false only when the selected role is PARTICIPANT; a null
                // role or any other role passes true.
                if (profileSetupRoleFragment.getRoleViewModel().getRole().getValue() == ProfileRole.PARTICIPANT) {
                    notParticipant = false;
                }
                profileSetupViewModel.connectOrSkip(notParticipant);
                return;
            case 5:
                ProfileStartNumberBottomSheetFragment profileStartNumberBottomSheetFragment = (ProfileStartNumberBottomSheetFragment) this.target;
                // While the input has focus this click only pops the back stack and returns, so nothing is
                // submitted; submitting needs a click when the field is unfocused.
                if (Objects.equals(profileStartNumberBottomSheetFragment.getStartNumberViewModel().isFocused.getValue(), Boolean.TRUE)) {
                    profileStartNumberBottomSheetFragment.navControllerLazy.getValue().popBackStack();
                    return;
                }
                ((AppCompatEditText) profileStartNumberBottomSheetFragment.getBinding().startNumberInput).clearFocus();
                profileStartNumberBottomSheetFragment.getStartNumberViewModel().submit();
                return;
            case 6:
                // Dismissing the bottom sheet is the whole action; no state is changed.
                BottomSheetDialogFragment rankingInfoBottomSheetFragment = (RankingInfoBottomSheetFragment) this.target;
                rankingInfoBottomSheetFragment.dismiss();
                return;
            case 7:
                RankingListFragment rankingListFragment = (RankingListFragment) this.target;
                // A new scroller is built on each click, aimed at position 0, the first row of the
                // ranking list.
                final RecyclerView.SmoothScroller topScroller = new TopScroller(rankingListFragment.requireContext());
                topScroller.setTargetPosition(0);
                RecyclerView.LayoutManager layoutManager = rankingListFragment.getBinding().recyclerView.getLayoutManager();
                // With no layout manager attached yet, the click does nothing.
                if (layoutManager != null) {
                    layoutManager.startSmoothScroll(topScroller);
                    return;
                }
                return;
            case 8:
                final SelfieFragment selfieFragment = (SelfieFragment) this.target;
                // When isValid is false the click is ignored; otherwise the previous image is
                // dropped and the loading overlay shown before the capture starts, so the overlay
                // is already up while the result is pending.
                if (selfieFragment.isValid()) {
                    selfieFragment.getSelfieViewModel().currentImage = null;
                    View overlayView = selfieFragment.getBinding().loadingOverlay;
                    overlayView.setVisibility(View.VISIBLE);
                    // Transform the pending result on its executor, then deliver the outcome to the fragment.
                    final SelfieResultCallback selfieResultCallback = new SelfieResultCallback(selfieFragment);
                    selfieFragment.getProcessor().takePicture(selfieResultCallback);
                    return;
                }
                return;
            case 9:
                SettingsFragment settingsFragment = (SettingsFragment) this.target;
                settingsFragment.getNavController().popBackStack();
                return;
            case 10:
                SettingsEditProfileCountryFragment settingsEditProfileCountryFragment = (SettingsEditProfileCountryFragment) this.target;
                // The menu is anchored to the clicked view, so it opens next to the country field.
                PopupMenu popupMenu = new PopupMenu(settingsEditProfileCountryFragment.requireContext(), view);
                Iterator<Country> it = settingsEditProfileCountryFragment.countries.iterator();
                int index = 0;
                while (it.hasNext()) {
                    Country next = it.next();
                    int i12 = index + 1;
                    // Each country gets an item whose id and order both equal its position in
                    // countries, so a selected item's id maps straight back to that list index;
                    // for example the third country gets id 2 and sorts third.
                    popupMenu.getMenu().add(0, index, index, ExtensionsKt.styledText(settingsEditProfileCountryFragment.requireContext(), next.getName()));
                    index = i12;
                }
                popupMenu.show();
                // The listener is set right after show; selecting an item needs a later user tap,
                // so it is in place before any selection can happen.
                popupMenu.setOnMenuItemClickListener(new CountryMenuListener(settingsEditProfileCountryFragment, 3));
                return;
            case 11:
                SettingsEditProfileRoleFragment settingsEditProfileRoleFragment = (SettingsEditProfileRoleFragment) this.target;
                SettingsEditProfileViewModel settingsViewModel = settingsEditProfileRoleFragment.getSettingsViewModel();
                // The save runs as a coroutine in the view model's scope, so it is cancelled if
                // that view model is cleared, and onClick returns at once without waiting for it
                // to finish.
                BuildersKt.launch(ViewModelKt.getViewModelScope(settingsViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RoleSaveBlock(settingsViewModel, null));
                return;
            case 12:
                ShortcutDetailBottomSheetFragment shortcutDetailBottomSheetFragment = (ShortcutDetailBottomSheetFragment) this.target;
                Shortcut value = shortcutDetailBottomSheetFragment.getViewModel().shortcut.getValue();
                // A shortcut that has not loaded yet passes a null URL to SponsorLinks.open.
                SponsorLinks.open(shortcutDetailBottomSheetFragment, value != null ? value.url : noUrl);
                return;
            case 13:
                final TimelineFragment timelineFragment = (TimelineFragment) this.target;
                timelineFragment.getTimelineViewModel().analytics.tracker.log(new AnalyticsEvent("timeline_click_event_switch", AnalyticsEventParams.None.INSTANCE));
                // Cancels every child job running in the timeline view model's scope without
                // cancelling the scope itself, so work for the current event stops while the scope
                // stays usable.
                JobKt.cancelChildren(ViewModelKt.getViewModelScope(timelineFragment.getTimelineViewModel()).getCoroutineContext(), (CancellationException) null);
                // selectedIds is read as a sequence of numbers, each used as a destination id.
                Iterable selectedIds = timelineFragment.selectedIds;
                NavController navController = timelineFragment.getNavController();
                // The back stack of each selected destination is cleared before
                // navigating.
                for (Number number : (Iterable<Number>) selectedIds) {
                    navController.clearBackStack(number.intValue());
                }
                NavController eventsNavController = timelineFragment.getNavController();
                ConfigBridge configBridge = timelineFragment.configBridge;
                // The config is refreshed after the back stacks are cleared and before moving to
                // the events list.
                configBridge.update();
                // The directions object carries only the action id and no arguments.
                NavControllerExtensions.navigateSafely(eventsNavController, new ActionOnlyNavDirections(R.id.action_timeline_to_eventsListFragment));
                return;
            case 14:
                RegisterNavigator registerNavigator = (RegisterNavigator) this.target;
                // Navigation is left entirely to the target.
                registerNavigator.navigate();
                return;
            case 15:
                MaterialImageFragment materialImageFragment = (MaterialImageFragment) this.target;
                // Only notifies the view model that picking an image was requested.
                materialImageFragment.getViewModel().onPickImage();
                return;
            case 16:
                VeldezoImageFragment veldezoImageFragment = (VeldezoImageFragment) this.target;
                // Only notifies the view model that taking an image was requested.
                veldezoImageFragment.getViewModel().onTakeImage();
                return;
            case 17:
                MaterialLoginFragment materialLoginFragment = (MaterialLoginFragment) this.target;
                // Only notifies the view model; the login itself is not started from here.
                materialLoginFragment.getViewModel().onLoginClicked();
                return;
            case 18:
                Fragment veldezoChangePasswordFragment = (VeldezoChangePasswordFragment) this.target;
                // getActivity() can be null when the fragment has no activity; the click then does nothing.
                Activity activity = veldezoChangePasswordFragment.getActivity();
                if (activity != null) {
                    // Finishing the host activity closes that whole activity, not just this
                    // fragment.
                    activity.finish();
                    return;
                }
                return;
            default:
                // Reached for action 19 and for any value outside 0 to 18; it uses the same
                // null-activity guard as case 18.
                Fragment materialForgotPasswordFragment = (MaterialForgotPasswordFragment) this.target;
                Activity forgotActivity = materialForgotPasswordFragment.getActivity();
                if (forgotActivity != null) {
                    forgotActivity.finish();
                    return;
                }
                return;
        }
    }
}
