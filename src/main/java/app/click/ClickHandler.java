/*
 * Maps one click to one of 26 branches chosen by the kind fixed at construction. Each branch casts
 * owner to the type it expects, so the kind and owner passed in must agree or the click throws
 * ClassCastException. Most branches act through the owner's navigation controller or view model:
 * they navigate forward, pop the back stack, call a view model method or set a LiveData flag. The
 * rest launch a coroutine, show a confirmation dialog, switch the camera, open a shortcut
 * destination or invoke a stored callback. Kinds 0 to 24 have their own cases, and every other
 * value falls to default.
 */
package app.click;

import android.os.IBinder;
import android.view.View;

import androidx.lifecycle.ViewModelKt;
import androidx.navigation.NavController;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import com.mylaps.eventapp.granfondohincapieseries.R;

import actions.DialogActionHandler;
import analytics.AnalyticsEvent;
import analytics.AnalyticsEventParams;
import helpers.DialogBuilder;
import app.listeners.NavigationHelper;
import camera.CameraMode;
import cells.CallbackRow;
import navigation.NavControllerExtensions;
import entities.Destination;
import events.OpenEventAction;
import links.SponsorLinks;
import holders.CallbackViewHolder;
import jobs.NewsletterSubmitJob;
import livedata.LiveDataExtensions;
import ranking.ActionRankingListToRaceList;
import routing.DestinationRouter;
import selfie.SelfieCamera;
import theme.ColorStatusTints;

import nu.veldezo.event_core.data.model.ProfileRole;
import nu.veldezo.event_core.data.model.Race;
import nu.veldezo.event_core.feature.events_overview.EventsOverviewFragment;
import nu.veldezo.event_core.feature.newsletter.NewsletterBottomSheetFragment;
import nu.veldezo.event_core.feature.newsletter.NewsletterViewModel;
import nu.veldezo.event_core.feature.participants.SearchParticipantsFragment;
import nu.veldezo.event_core.feature.profile.EventProfileFragment;
import nu.veldezo.event_core.feature.profile.GlobalProfileFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupGpsFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupImageFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupImageViewModel;
import nu.veldezo.event_core.feature.profile.start_number.ProfileStartNumberBottomSheetFragment;
import nu.veldezo.event_core.feature.race_finish.RaceFinishDialogFragment;
import nu.veldezo.event_core.feature.ranking.RankingListFragment;
import nu.veldezo.event_core.feature.ranking.SearchRankingFragment;
import nu.veldezo.event_core.feature.selfie.SelfieFragment;
import nu.veldezo.event_core.feature.settings.appearance.SettingsAppearanceFragment;
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileFragment;
import nu.veldezo.event_core.feature.settings.editprofile.gender.SettingsEditProfileGenderFragment;
import nu.veldezo.event_core.feature.settings.editprofile.role.SettingsEditProfileRoleFragment;
import nu.veldezo.event_core.feature.settings.editprofile.startnumber.SettingsEditProfileStartNumberFragment;
import nu.veldezo.event_core.feature.shortcut.ShortcutDetailBottomSheetFragment;
import nu.veldezo.event_core.feature.timeline.TimelineFragment;
import nu.veldezo.event_core.feature.tracking.TrackingMapFragment;
import nu.veldezo.sportid.image.MaterialImageFragment;
import nu.veldezo.sportid.login.MaterialLoginFragment;
import nu.veldezo.sportid.password.change.VeldezoChangePasswordFragment;
import nu.veldezo.sportid.password.forgot.MaterialForgotPasswordFragment;

// Click listener shared by several screens; kind selects which action runs on owner.
public final class ClickHandler implements View.OnClickListener {

    /**
     * Set once in the constructor, so a given listener instance runs the same branch on every
     * click.
     */
    public final int kind;
    /**
     * Typed as Object because each branch needs a different class; the listener keeps it
     * referenced for as long as the listener itself is reachable.
     */
    public final Object owner;

    public ClickHandler(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {

        // Only case 10 assigns raceId, from the ranking view model's race.
        long raceId;
        // Each case ends with break, so exactly one branch runs per click.
        switch(kind) {
            case 0: {
                EventsOverviewFragment fragment = (EventsOverviewFragment) owner;
                // Builds OpenEventAction with null and -1L and navigates through navigateSafely on
                // the fragment's controller rather than calling navigate directly.
                NavControllerExtensions.navigateSafely(fragment.getNavController(), new OpenEventAction(null, -1L));
                break;
            }

            case 1: {
                CallbackViewHolder holder = (CallbackViewHolder) owner;
                // Cases 1 and 20 do the same thing for different owner types: they call
                // clickCallback.invoke().
                holder.clickCallback.invoke();
                break;
            }

            case 2: {
                NewsletterBottomSheetFragment bottomSheetFragment = (NewsletterBottomSheetFragment) owner;
                NewsletterViewModel newsletterViewModel = bottomSheetFragment.getViewModel();
                // The submit job is launched in the view model's scope, so its lifetime follows
                // that scope rather than the click, and it is cancelled when that view model is
                // cleared.
                BuildersKt.launch(ViewModelKt.getViewModelScope(newsletterViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new NewsletterSubmitJob(newsletterViewModel, null));
                break;
            }

            case 3: {
                SearchParticipantsFragment searchParticipantsFragment = (SearchParticipantsFragment) owner;
                // Cases 3, 14, 15 and 17 only pop the back stack of their fragment's navigation
                // controller.
                searchParticipantsFragment.getNavController().popBackStack();
                break;
            }

            case 4: {
                EventProfileFragment eventProfileFragment = (EventProfileFragment) owner;
                // Cases 4 and 5 both set qrCodeTrigger through setTrue, one on the event profile
                // view model and one on the global profile view model.
                LiveDataExtensions.setTrue(eventProfileFragment.getViewModel().qrCodeTrigger);
                break;
            }

            case 5: {
                GlobalProfileFragment globalProfileFragment = (GlobalProfileFragment) owner;
                LiveDataExtensions.setTrue(globalProfileFragment.getViewModel().qrCodeTrigger);
                break;
            }

            case 6: {
                ProfileSetupGpsFragment gpsFragment = (ProfileSetupGpsFragment) owner;
                // isLastPage is read at click time and passed to connectOrSkip on the setup view
                // model.
                gpsFragment.getProfileSetupViewModel().connectOrSkip(gpsFragment.isLastPage());
                break;
            }

            case 7: {
                ProfileSetupImageFragment imageFragment = (ProfileSetupImageFragment) owner;
                ProfileSetupImageViewModel profileSetupImageViewModel = imageFragment.getViewModel();
                // Without a chosen image the button raises pickImageEvent; once getImage holds a
                // value, the same button raises nextEvent instead.
                if (profileSetupImageViewModel.getImage().getValue() == null) {
                    profileSetupImageViewModel.getPickImageEvent().setValue(Boolean.TRUE);
                } else {
                    profileSetupImageViewModel.getNextEvent().setValue(Boolean.TRUE);
                }
                break;
            }

            case 8: {
                ProfileStartNumberBottomSheetFragment startNumberSheet = (ProfileStartNumberBottomSheetFragment) owner;
                // Only the positive button gets a handler, a DialogActionHandler for this sheet
                // with action 1; the negative button is given just its no label.
                DialogBuilder builder = new DialogBuilder(startNumberSheet.requireContext());
                builder.setIcon(R.drawable.ic_link_broken, ColorStatusTints.INSTANCE.getPrimaryColor());
                builder.setTitle(R.string.profile_start_number_disconnect_dialog_title);
                builder.setMessage(R.string.profile_start_number_disconnect_dialog_message);
                builder.setPositiveButton(R.string.general_yes, new DialogActionHandler(startNumberSheet, 1));
                builder.setNegativeButton(R.string.general_no);
                builder.show();
                break;
            }

            case 9: {
                RaceFinishDialogFragment raceFinishDialogFragment = (RaceFinishDialogFragment) owner;
                // Closing the race-finish dialog is left to its view model's close method.
                raceFinishDialogFragment.getViewModel().close();
                break;
            }

            case 10: {
                RankingListFragment rankingListFragment = (RankingListFragment) owner;
                NavController navController = rankingListFragment.getNavController();
                // The value is cast to Race; while it is still null, -1L is sent as the race id,
                // so the click still navigates.
                Race race = (Race) rankingListFragment.getViewModel().race.getValue();
                if (race != null) {
                    raceId = race.id;
                } else {
                    raceId = -1L;
                }
                NavControllerExtensions.navigateSafely(navController, new ActionRankingListToRaceList(raceId));
                break;
            }

            case 11: {
                SearchRankingFragment searchRankingFragment = (SearchRankingFragment) owner;
                // The window token is read from the binding's back view before popBackStack, while
                // the fragment's view is still present, and is handed to hideKeyboard.
                IBinder windowToken = searchRankingFragment.getBinding().back.getWindowToken();
                SponsorLinks.hideKeyboard(searchRankingFragment, windowToken);
                searchRankingFragment.getNavController().popBackStack();
                break;
            }

            case 12: {
                SelfieFragment selfieFragment = (SelfieFragment) owner;
                // Switch to the other camera mode.
                CameraMode currentMode = selfieFragment.cameraMode;
                CameraMode nextMode = CameraMode.Front.INSTANCE;
                // areEqual is null-safe: Front goes to Back, and any other mode, Back or null
                // alike, goes to Front.
                if (kotlin.jvm.internal.Intrinsics.areEqual(currentMode, nextMode)) {
                    nextMode = CameraMode.Back.INSTANCE;
                }
                SelfieCamera camera = selfieFragment.getCamera();
                camera.switchTo(nextMode);
                // The field is updated only after switchTo returns, so if switching throws it
                // still holds the previous mode.
                selfieFragment.cameraMode = nextMode;
                break;
            }

            case 13: {
                SettingsAppearanceFragment appearanceFragment = (SettingsAppearanceFragment) owner;
                // This case pops through getNavigator, unlike the other back-only cases, which use
                // getNavController.
                appearanceFragment.getNavigator().popBackStack();
                break;
            }

            case 14: {
                SettingsEditProfileFragment editProfileFragment = (SettingsEditProfileFragment) owner;
                editProfileFragment.getNavController().popBackStack();
                break;
            }

            case 15: {
                SettingsEditProfileGenderFragment genderFragment = (SettingsEditProfileGenderFragment) owner;
                genderFragment.getNavController().popBackStack();
                break;
            }

            case 16: {
                SettingsEditProfileRoleFragment roleFragment = (SettingsEditProfileRoleFragment) owner;
                // The role is fixed to PARTICIPANT; this listener passes no other role.
                roleFragment.getViewModel().selectRole(ProfileRole.PARTICIPANT);
                break;
            }

            case 17: {
                SettingsEditProfileStartNumberFragment startNumberFragment = (SettingsEditProfileStartNumberFragment) owner;
                startNumberFragment.getNavController().popBackStack();
                break;
            }

            case 18: {
                ShortcutDetailBottomSheetFragment shortcutSheet = (ShortcutDetailBottomSheetFragment) owner;
                // Only the shortcut's id is forwarded; requireActivity throws
                // IllegalStateException if the sheet is no longer attached to an activity.
                Destination.Shortcut channel = new Destination.Shortcut(shortcutSheet.getShortcut().id);
                DestinationRouter.open(shortcutSheet.requireActivity(), channel);
                break;
            }

            case 19: {
                TimelineFragment timelineFragment = (TimelineFragment) owner;
                // The event is tracked before navigating, so it is recorded even if the navigate
                // call then fails.
                timelineFragment.getViewModel().analytics.tracker.track(new AnalyticsEvent("timeline_click_notifications", new AnalyticsEventParams.ScreenParams(null, 3)));
                NavigationHelper.navigate(R.id.action_timeline_to_notificationsFragment, timelineFragment.getNavController());
                break;
            }

            case 20: {
                CallbackRow row = (CallbackRow) owner;
                row.clickCallback.invoke();
                break;
            }

            case 21: {
                TrackingMapFragment trackingMapFragment = (TrackingMapFragment) owner;
                // The view model hears of the click first, then the map navigates to the favorites
                // screen.
                trackingMapFragment.getViewModel().onFavoritesClick();
                NavigationHelper.navigate(R.id.action_tracking_map_to_favoritesFragment, trackingMapFragment.getNavController());
                break;
            }

            case 22: {
                MaterialImageFragment materialImageFragment = (MaterialImageFragment) owner;
                // Cases 22 and 23 forward the click to a single view model method and do nothing
                // else.
                materialImageFragment.getViewModel().onImageClick();
                break;
            }

            case 23: {
                MaterialLoginFragment materialLoginFragment = (MaterialLoginFragment) owner;
                materialLoginFragment.getViewModel().onLoginClick();
                break;
            }

            case 24: {
                VeldezoChangePasswordFragment veldezoChangePasswordFragment = (VeldezoChangePasswordFragment) owner;
                // Unlike cases 22, 23 and default, which call a view model method, this case only
                // sets confirmEvent to TRUE.
                veldezoChangePasswordFragment.getViewModel().confirmEvent.setValue(Boolean.TRUE);
                break;
            }

            default: {
                // Every kind outside 0 to 24 lands here, so an out-of-range kind whose owner is
                // not a MaterialForgotPasswordFragment throws ClassCastException.
                MaterialForgotPasswordFragment materialForgotPasswordFragment = (MaterialForgotPasswordFragment) owner;
                materialForgotPasswordFragment.getViewModel().onSubmitClick();
                break;
            }
        }
    }
}
