/*
 * Routes a view click to one of twenty-six handlers, chosen by the integer kind fixed at
 * construction, and each handler casts the stored target to the screen type it expects. The
 * handlers act on that screen's view model or navigation controller: they start coroutine jobs in
 * the view model's scope, navigate or pop the back stack, set live flags, share a link, scroll a
 * list or show a confirmation dialog. Only the constructor pairs kind with target, and onClick
 * does no type check, so a mismatched pair throws ClassCastException at click time.
 */
package app.clicks;

import android.app.Activity;
import android.util.Patterns;
import android.view.View;

import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.RecyclerView;

import com.mylaps.eventapp.granfondohincapieseries.R;

import androidx.navigation.NavController;

import ext.ExtensionsKt;

import editprofile.UpdateCountryJob;
import editprofile.UpdateEmailJob;

import helpers.DialogBuilder;
import app.listeners.NavigationHelper;
import ui.TopSmoothScroller;

import analytics.AnalyticsEvent;
import analytics.AnalyticsEventParams;

import kotlin.jvm.functions.Function0;

import app.race.sport.EventDetailAction;

import dialogs.DialogClickDispatcher;

import links.ShareLink;

import profile.ProfileNavAction;

import share.Sharer;

import nu.veldezo.event_core.data.model.ProfileRole;
import nu.veldezo.event_core.feature.email_validation.EmailValidationFragment;
import nu.veldezo.event_core.feature.email_validation.EmailValidationViewModel;
import nu.veldezo.event_core.feature.event_detail.EventDetailBottomSheetFragment;
import nu.veldezo.event_core.feature.explore.ExploreFragment;
import nu.veldezo.event_core.feature.following.FollowingFragment;
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailBottomSheetFragment;
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailViewModel;
import nu.veldezo.event_core.feature.participants.FindParticipantsFragment;
import nu.veldezo.event_core.feature.pincode.FollowPinCodeFragment;
import nu.veldezo.event_core.feature.profile.AnonymousProfileFragment;
import nu.veldezo.event_core.feature.profile.GlobalProfileFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupRoleFragment;
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileViewModel;
import nu.veldezo.event_core.feature.settings.editprofile.country.SettingsEditProfileCountryFragment;
import nu.veldezo.event_core.feature.settings.editprofile.email.SettingsEditProfileEmailFragment;
import nu.veldezo.event_core.feature.settings.editprofile.role.SettingsEditProfileRoleFragment;
import nu.veldezo.event_core.feature.settings.feature.SettingsFeaturesFragment;
import nu.veldezo.event_core.feature.settings.pincode.SettingsPinCodeFragment;
import nu.veldezo.event_core.feature.share_result.ShareResultFragment;
import nu.veldezo.event_core.feature.share_result.ShareResultViewModel;
import nu.veldezo.event_core.feature.timeline.TimelineFragment;
import nu.veldezo.event_core.feature.timetable.TimetableFragment;
import nu.veldezo.event_core.feature.tracking.TrackingMapFragment;
import nu.veldezo.sportid.image.MaterialImageFragment;
import nu.veldezo.sportid.image.VeldezoImageFragment;
import nu.veldezo.sportid.login.MaterialLoginFragment;
import nu.veldezo.sportid.password.change.MaterialChangePasswordFragment;
import nu.veldezo.sportid.password.forgot.VeldezoForgotPasswordFragment;

import navigation.NavControllerExtensions;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import ui.observers.ShareResultJob;

/**
 * Shared click listener for several screens; {@code kind} selects the handler
 * and {@code mTarget} holds the screen (or callback) it acts on.
 */
public final class ClickDispatcher implements View.OnClickListener {

    /**
     * Selects the handler in onClick: values 0 to 24 each have an explicit case, and every other
     * value, negatives included, reaches the default forgot-password branch.
     */
    public final int kind;

    @Override
    public final void onClick(View target) {
        // Each case returns right after its handler, so no case falls into the next; the clicked
        // view is passed on but no handler reads it.
        switch (kind) {
            case 0:
                onEmailValidationClick((EmailValidationFragment) mTarget, target);
                return;
            case 1:
                onEventDetailClick((EventDetailBottomSheetFragment) mTarget, target);
                return;
            case 2:
                onExploreClick((ExploreFragment) mTarget, target);
                return;
            case 3:
                onFollowingClick((FollowingFragment) mTarget, target);
                return;
            case 4:
                onParticipantDetailClick((ParticipantDetailBottomSheetFragment) mTarget, target);
                return;
            case 5:
                onFindParticipantsClick((FindParticipantsFragment) mTarget, target);
                return;
            case 6:
                onFollowPinCodeClick((FollowPinCodeFragment) mTarget, target);
                return;
            case 7:
                onAnonymousProfileClick((AnonymousProfileFragment) mTarget, target);
                return;
            case 8:
                onGlobalProfileClick((GlobalProfileFragment) mTarget, target);
                return;
            case 9:
                onProfileSetupClick((ProfileSetupFragment) mTarget, target);
                return;
            case 10:
                onProfileSetupRoleClick((ProfileSetupRoleFragment) mTarget, target);
                return;
            case 11:
                onEditCountryClick((SettingsEditProfileCountryFragment) mTarget, target);
                return;
            case 12:
                onEditEmailClick((SettingsEditProfileEmailFragment) mTarget, target);
                return;
            case 13:
                onEditRoleClick((SettingsEditProfileRoleFragment) mTarget, target);
                return;
            case 14:
                onSettingsFeaturesClick((SettingsFeaturesFragment) mTarget, target);
                return;
            case 15:
                onSettingsPinCodeClick((SettingsPinCodeFragment) mTarget, target);
                return;
            case 16:
                onShareResultClick((ShareResultFragment) mTarget, target);
                return;
            case 17:
                onTimelineClick((TimelineFragment) mTarget, target);
                return;
            case 18:
                onTimetableClick((TimetableFragment) mTarget, target);
                return;
            case 19:
                onTrackingMapClick((TrackingMapFragment) mTarget, target);
                return;
            case 20:
                onInputClick((Function0) mTarget, target);
                return;
            case 21:
                onMaterialImageClick((MaterialImageFragment) mTarget, target);
                return;
            case 22:
                onVeldezoImageClick((VeldezoImageFragment) mTarget, target);
                return;
            case 23:
                onMaterialLoginClick((MaterialLoginFragment) mTarget, target);
                return;
            case 24:
                onMaterialChangePasswordClick((MaterialChangePasswordFragment) mTarget, target);
                return;
            default:
                onForgotPasswordClick((VeldezoForgotPasswordFragment) mTarget, target);
        }
    }

    /**
     * No validation happens here; a null target passes the cast in onClick unchanged and throws
     * NullPointerException on the handler's first call on it.
     */
    public ClickDispatcher(Object mTarget, int kind) {
        this.kind = kind;
        this.mTarget = mTarget;
    }

    /**
     * A fragment for every kind except 20, where it is a Function0 callback; being final, the
     * pairing with kind never changes after construction.
     */
    public final Object mTarget;

    /**
     * Reads the email from the fragment's navigation arguments and launches EmailValidationJob in
     * viewModelScope, so the job is cancelled if that view model is cleared.
     */
    void onEmailValidationClick(EmailValidationFragment fragment, View view) {
        EmailValidationViewModel viewModel = fragment.getViewModel();
        String email = fragment.args.getValue().email;
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new EmailValidationJob(viewModel, email, null));
    }

    /**
     * The event id comes from this sheet's own navigation arguments, and the move goes through
     * navigateSafely rather than a direct navigate call.
     */
    void onEventDetailClick(EventDetailBottomSheetFragment fragment, View view) {
        NavController navController = fragment.navController.getValue();
        long eventId = fragment.args.getValue().eventId;
        NavControllerExtensions.navigateSafely(navController, new EventDetailAction(eventId));
    }

    /**
     * Opens the favorites screen from explore by action id through NavigationHelper.
     */
    void onExploreClick(ExploreFragment fragment, View view) {
        NavigationHelper.navigate(R.id.action_explore_to_favoritesFragment, fragment.getNavController());
    }

    void onFollowingClick(FollowingFragment fragment, View view) {
        fragment.getViewModel().onActionClicked();
    }

    /**
     * Records the analytics event before sharing, with both using the same participant id from the
     * args; requireActivity throws IllegalStateException if the fragment is no longer attached.
     */
    void onParticipantDetailClick(ParticipantDetailBottomSheetFragment fragment, View view) {
        ParticipantDetailViewModel viewModel = fragment.getViewModel();
        long participantId = fragment.getArgs().participantId;
        viewModel.analytics.tracker.track(new AnalyticsEvent("participant_detail_click_share_profile", new AnalyticsEventParams.Participant(participantId)));
        ShareLink.Participant link = new ShareLink.Participant(fragment.getArgs().participantId);
        Sharer.share(fragment.requireActivity(), link);
    }

    /**
     * Smooth-scrolls the participant list back to its first item, position 0.
     */
    void onFindParticipantsClick(FindParticipantsFragment fragment, View view) {
        RecyclerView.SmoothScroller smoothScroller = new TopSmoothScroller(fragment.requireContext());
        smoothScroller.setTargetPosition(0);
        RecyclerView.LayoutManager layoutManager = fragment.getBinding().recyclerView.getLayoutManager();
        // A RecyclerView without a layout manager returns null here, and the click then does
        // nothing.
        if (layoutManager != null) {
            layoutManager.startSmoothScroll(smoothScroller);
        }

    }

    void onFollowPinCodeClick(FollowPinCodeFragment fragment, View view) {
        fragment.getViewModel().submitPinCode();
    }

    /**
     * Only raises the loginRequested flag; whatever observes it starts the login.
     */
    void onAnonymousProfileClick(AnonymousProfileFragment fragment, View view) {
        ExtensionsKt.setTrue(fragment.getViewModel().loginRequested);
    }

    void onGlobalProfileClick(GlobalProfileFragment fragment, View view) {
        NavController navController = fragment.getNavController();
        // Passes null and -1L to ProfileNavAction exactly as given.
        NavControllerExtensions.navigateSafely(navController, new ProfileNavAction(null, -1L));
    }

    void onProfileSetupClick(ProfileSetupFragment fragment, View view) {
        NavigationHelper.navigate(R.id.action_profileSetupFragment_to_startNumberInfoBottomSheetFragment, fragment.getNavController());
    }

    void onProfileSetupRoleClick(ProfileSetupRoleFragment fragment, View view) {
        // Always selects the volunteer role, whichever view was clicked.
        fragment.getViewModel().selectRole(ProfileRole.VOLUNTEER);
    }

    /**
     * Saves the country only after checking one is chosen: a null country shows the required error
     * and launches nothing, otherwise the error is cleared and UpdateCountryJob runs in
     * viewModelScope.
     */
    void onEditCountryClick(SettingsEditProfileCountryFragment fragment, View view) {
        SettingsEditProfileViewModel viewModel = fragment.getViewModel();
        // valid starts true and only a failed check clears it; the job launches only while it
        // stays true.
        boolean valid = true;
        boolean countrySet;
        if (viewModel.country.getValue() == null) {
            viewModel.countryError.setValue(R.string.settings_edit_profile_country_required);
            countrySet = false;
        } else {
            // Clearing the error here removes a previously shown required message once a country
            // has been picked.
            viewModel.countryError.setValue(null);
            countrySet = true;
        }

        if (!countrySet) {
            valid = false;
        }

        if (valid) {
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UpdateCountryJob(viewModel, null));
        }

    }

    void onEditEmailClick(SettingsEditProfileEmailFragment fragment, View view) {
        SettingsEditProfileViewModel viewModel = fragment.getViewModel();
        boolean valid = true;
        // check first means "email is missing", then is reused to mean "email is valid".
        boolean check;
        CharSequence email = viewModel.email.getValue();
        if (email != null && email.length() != 0) {
            check = false;
        } else {
            check = true;
        }

        if (!check) {
            // The value is read again rather than reused, and the null test guards the matcher
            // call.
            email = viewModel.email.getValue();
            if (email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                check = true;
            } else {
                check = false;
            }

            if (check) {
                viewModel.emailError.setValue(null);
                check = true;
            } else {
                viewModel.emailError.setValue(R.string.register_email_error_invalid);
                check = false;
            }
        } else {
            viewModel.emailError.setValue(R.string.register_email_error_required);
            check = false;
        }

        // At this point check is true only for a well-formed address.
        if (!check) {
            valid = false;
        }

        if (valid) {
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UpdateEmailJob(viewModel, null));
        }

    }

    void onEditRoleClick(SettingsEditProfileRoleFragment fragment, View view) {
        // Saves through the settings view model rather than one belonging to the role screen.
        fragment.getSettingsViewModel().save();
    }

    void onSettingsFeaturesClick(SettingsFeaturesFragment fragment, View view) {
        // Closes the features screen by popping the back stack; the boolean popBackStack returns
        // is ignored.
        fragment.getNavController().popBackStack();
    }

    void onSettingsPinCodeClick(SettingsPinCodeFragment fragment, View view) {
        fragment.getViewModel().submitPinCode();
    }

    void onShareResultClick(ShareResultFragment fragment, View view) {
        ShareResultViewModel viewModel = fragment.getViewModel();
        // Launches ShareResultJob in the view model's scope, tying its lifetime to that view
        // model.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ShareResultJob(viewModel, null));
    }

    static void onTimelineClick(TimelineFragment fragment, View view) {
        // Opens the favorites screen from the timeline by action id.
        NavigationHelper.navigate(R.id.action_timeline_to_favoritesFragment, fragment.getNavController());
    }

    void onTimetableClick(TimetableFragment fragment, View view) {
        // Leaves the timetable by popping the back stack, ignoring whether anything was popped.
        fragment.getNavController().popBackStack();
    }

    void onTrackingMapClick(TrackingMapFragment fragment, View view) {
        // Only ask for confirmation while GPS tracking is running
        if (kotlin.jvm.internal.Intrinsics.areEqual(fragment.getViewModel().isTracking.getValue(), Boolean.TRUE)) {
            DialogBuilder dialog = new DialogBuilder(fragment.requireContext());
            dialog.setTitle(R.string.stop_gps_dialog_title);
            dialog.setMessage(R.string.stop_gps_dialog_message);
            dialog.setNegativeButton(R.string.general_cancel);
            // The finish button is handled by a DialogClickDispatcher bound to this same fragment
            // with kind 4.
            dialog.setPositiveButton(R.string.general_finish, new DialogClickDispatcher(fragment, 4));
            dialog.show();
        }

    }

    void onInputClick(Function0 onClick, View view) {
        // The callback is the function supplied as the target for kind 20; the click is forwarded
        // without the view.
        onClick.invoke();
    }

    void onMaterialImageClick(MaterialImageFragment fragment, View view) {
        // Does not save directly; it only sets saveRequested to true for observers of that value.
        fragment.getViewModel().saveRequested.setValue(Boolean.TRUE);
    }

    void onVeldezoImageClick(VeldezoImageFragment fragment, View view) {
        // Unlike the other image screen, this one saves by calling the view model directly.
        fragment.getViewModel().saveImage();
    }

    /**
     * Finishes the whole hosting activity instead of popping a fragment; getActivity returns null
     * once the fragment is detached, and the click is then ignored.
     */
    void onMaterialLoginClick(MaterialLoginFragment fragment, View view) {
        Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.finish();
        }

    }

    void onMaterialChangePasswordClick(MaterialChangePasswordFragment fragment, View view) {
        // Only raises submitRequested; the password change runs wherever that value is observed.
        fragment.getViewModel().submitRequested.setValue(Boolean.TRUE);
    }

    void onForgotPasswordClick(VeldezoForgotPasswordFragment fragment, View view) {
        // Submits the forgot-password request directly on the view model.
        fragment.getViewModel().submit();
    }
}
