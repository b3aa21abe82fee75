package app.click;

import android.os.IBinder;
import android.view.View;

import androidx.activity.m_2;

import com.mylaps.eventapp.granfondohincapieseries.R;

import actions.DialogActionHandler;
import analytics.AnalyticsEvent;
import analytics.AnalyticsEventParams;
import app.listeners.DialogBuilder;
import app.listeners.NavigationHelper;
import camera.CameraMode;
import cells.CallbackRow;
import d1.l_2;
import entities.Destination;
import events.OpenEventAction;
import helpers.SponsorLinks;
import holders.CallbackViewHolder;
import jobs.NewsletterSubmitJob;
import livedata.LiveDataExtensions;
import ranking.RankingListToRaceListAction;
import routing.DestinationRouter;
import s4.t0_2;
import s4.w4_2;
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
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupViewModel;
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

    public final int kind;
    public final Object owner;

    /**
     * Nothing ties kind to the type of owner. A mismatch only surfaces as a ClassCastException
     * when the view is clicked.
     */
    public ClickHandler(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {

        long raceId;
        // Any kind outside 0 to 24 falls to default, which casts owner to
        // MaterialForgotPasswordFragment.
        switch(kind) {
            case 0: {
                EventsOverviewFragment fragment = (EventsOverviewFragment) owner;
                t0_2.r(fragment.getNavController(), new OpenEventAction(null, -1L));
                break;
            }

            case 1: {
                CallbackViewHolder holder = (CallbackViewHolder) owner;
                // Cases 1 and 20 do the same thing for different owner types: they call
                // clickCallback.d().
                holder.clickCallback.d();
                break;
            }

            case 2: {
                NewsletterBottomSheetFragment bottomSheetFragment = (NewsletterBottomSheetFragment) owner;
                NewsletterViewModel newsletterViewModel = bottomSheetFragment.getViewModel();
                w4_2.s(m_2.d(newsletterViewModel), null, new NewsletterSubmitJob(newsletterViewModel, null), 3);
                break;
            }

            case 3: {
                SearchParticipantsFragment fragment2 = (SearchParticipantsFragment) owner;
                ((l_2) fragment2.navController.getValue()).p();
                break;
            }

            case 4: {
                EventProfileFragment fragment3 = (EventProfileFragment) owner;
                LiveDataExtensions.setTrue(fragment3.getViewModel().clickEvent);
                break;
            }

            case 5: {
                GlobalProfileFragment fragment4 = (GlobalProfileFragment) owner;
                LiveDataExtensions.setTrue(fragment4.getViewModel().clickEvent);
                break;
            }

            case 6: {
                ProfileSetupGpsFragment fragment5 = (ProfileSetupGpsFragment) owner;
                ((ProfileSetupViewModel) fragment5.viewModel.getValue()).connectOrSkip((Boolean) fragment5.enableGps.getValue());
                break;
            }

            case 7: {
                ProfileSetupImageFragment fragment6 = (ProfileSetupImageFragment) owner;
                ProfileSetupImageViewModel profileSetupImageViewModel = fragment6.getViewModel();
                // With no image yet, the button asks to pick one. Once an image is set, the same
                // button moves on.
                if (profileSetupImageViewModel.image.d() == null) {
                    profileSetupImageViewModel.pickImageEvent.m(Boolean.TRUE);
                } else {
                    profileSetupImageViewModel.nextEvent.m(Boolean.TRUE);
                }
                break;
            }

            case 8: {
                ProfileStartNumberBottomSheetFragment bottomSheetFragment2 = (ProfileStartNumberBottomSheetFragment) owner;
                // The click only opens a confirmation dialog. The follow-up action runs only
                // through DialogActionHandler kind 1 on "yes". "No" has no handler attached.
                DialogBuilder builder = new DialogBuilder(bottomSheetFragment2.k0());
                builder.setIcon(R.drawable.ic_link_broken, ColorStatusTints.INSTANCE.getPrimaryColor());
                builder.setTitle(R.string.profile_start_number_disconnect_dialog_title);
                builder.setMessage(R.string.profile_start_number_disconnect_dialog_message);
                builder.setPositiveButton(R.string.general_yes, new DialogActionHandler(bottomSheetFragment2, 1));
                builder.setNegativeButton(R.string.general_no);
                builder.show();
                break;
            }

            case 9: {
                RaceFinishDialogFragment raceFinishDialogFragment = (RaceFinishDialogFragment) owner;
                raceFinishDialogFragment.getViewModel().close();
                break;
            }

            case 10: {
                RankingListFragment fragment7 = (RankingListFragment) owner;
                l_2 navController = fragment7.getNavController();
                Race race = (Race) fragment7.getViewModel().race.d();
                // If no race is loaded yet, navigation still happens, with -1L as raceId.
                if (race != null) {
                    raceId = race.id;
                } else {
                    raceId = -1L;
                }
                t0_2.r(navController, new RankingListToRaceListAction(raceId));
                break;
            }

            case 11: {
                SearchRankingFragment fragment8 = (SearchRankingFragment) owner;
                // The keyboard is hidden before the navController call, using the back button's
                // window token.
                IBinder windowToken = fragment8.getBinding().back.getWindowToken();
                SponsorLinks.hideKeyboard(fragment8, windowToken);
                ((l_2) fragment8.navController.getValue()).p();
                break;
            }

            case 12: {
                SelfieFragment fragment9 = (SelfieFragment) owner;
                // Switch to the other camera mode.
                CameraMode currentMode = fragment9.cameraMode;
                // nextMode defaults to Front. It becomes Back only when the check against
                // currentMode and Front passes, so any mode other than Front switches to Front.
                CameraMode nextMode = CameraMode.Front.INSTANCE;
                if (f7.c_2.c(currentMode, nextMode)) {
                    nextMode = CameraMode.Back.INSTANCE;
                }
                a9.h_2 camera = fragment9.getCamera();
                ma.l_2 lensPosition = nextMode.lensPosition;
                f9.a_2 cameraConfiguration = nextMode.cameraConfiguration;
                camera.e.b();
                camera.d.a(new e9.a_2.a_3<>(true, new a9.f_2(camera, lensPosition, cameraConfiguration)));
                // Updated only after the camera calls, and both lensPosition and
                // cameraConfiguration come from nextMode. The next click therefore toggles from
                // the newly chosen mode.
                fragment9.cameraMode = nextMode;
                break;
            }

            case 13: {
                SettingsAppearanceFragment fragment10 = (SettingsAppearanceFragment) owner;
                ((l_2) fragment10.navController.getValue()).p();
                break;
            }

            case 14: {
                SettingsEditProfileFragment fragment11 = (SettingsEditProfileFragment) owner;
                ((l_2) fragment11.navController.getValue()).p();
                break;
            }

            case 15: {
                SettingsEditProfileGenderFragment fragment12 = (SettingsEditProfileGenderFragment) owner;
                ((l_2) fragment12.navController.getValue()).p();
                break;
            }

            case 16: {
                SettingsEditProfileRoleFragment fragment13 = (SettingsEditProfileRoleFragment) owner;
                // Always selects PARTICIPANT, whatever role is currently set.
                fragment13.getViewModel().selectRole(ProfileRole.PARTICIPANT);
                break;
            }

            case 17: {
                SettingsEditProfileStartNumberFragment fragment14 = (SettingsEditProfileStartNumberFragment) owner;
                ((l_2) fragment14.navController.getValue()).p();
                break;
            }

            case 18: {
                ShortcutDetailBottomSheetFragment bottomSheetFragment3 = (ShortcutDetailBottomSheetFragment) owner;
                Destination.Shortcut channel = new Destination.Shortcut(bottomSheetFragment3.getShortcut().id);
                DestinationRouter.open(bottomSheetFragment3.i0(), channel);
                break;
            }

            case 19: {
                TimelineFragment fragment15 = (TimelineFragment) owner;
                // The analytics event is tracked before navigating, so it is still recorded if
                // navigation throws.
                fragment15.getViewModel().analytics.tracker.track(new AnalyticsEvent("timeline_click_notifications", new AnalyticsEventParams.ScreenParams()));
                NavigationHelper.navigate(R.id.action_timeline_to_notificationsFragment, fragment15.getNavController());
                break;
            }

            case 20: {
                CallbackRow row = (CallbackRow) owner;
                row.clickCallback.d();
                break;
            }

            case 21: {
                TrackingMapFragment fragment16 = (TrackingMapFragment) owner;
                // The view model is told of the click before navigating to favorites.
                fragment16.getViewModel().onFavoritesClick();
                NavigationHelper.navigate(R.id.action_tracking_map_to_favoritesFragment, fragment16.getNavController());
                break;
            }

            case 22: {
                MaterialImageFragment materialImageFragment = (MaterialImageFragment) owner;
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
                veldezoChangePasswordFragment.getViewModel().confirmEvent.m(Boolean.TRUE);
                break;
            }

            // Catches every kind not listed above, not just 25.
            default: {
                MaterialForgotPasswordFragment materialForgotPasswordFragment = (MaterialForgotPasswordFragment) owner;
                materialForgotPasswordFragment.getViewModel().onSubmitClick();
                break;
            }
        }
    }
}
