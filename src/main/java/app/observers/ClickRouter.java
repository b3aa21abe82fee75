/*
 * Routes one view click to one of 29 branches, picked by the int type fixed at construction and
 * applied to the target object held with it. Each of the 28 numbered cases and the default casts
 * target to one fragment or view holder. It then pops or navigates the back stack, calls a
 * listener or view model method, launches a coroutine action in a view model scope, tracks
 * analytics, opens a date picker or starts a map snapshot. The two final fields are the only
 * state, set once and read on every click, so one instance always repeats the same action.
 */
package app.observers;

import actions.ActionViewHolder;

import analytics.AnalyticsEvent;
import analytics.AnalyticsEventParams;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelKt;

import selfie.PageCallback;

import com.google.android.gms.maps.model.RuntimeRemoteException;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.mylaps.eventapp.granfondohincapieseries.R;

import theme.ColorStatusTints;

import androidx.navigation.NavController;

import participantdetail.LoadParticipantsAction;

import editprofile.ValidateNameAction;
import editprofile.ValidatePasswordAction;

import items.ItemViewHolder;

import java.time.LocalDate;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.MapsKt;

import app.listeners.NavigationHelper;

import nu.veldezo.event_core.data.model.Event;
import nu.veldezo.event_core.data.model.EventSettings;
import nu.veldezo.event_core.data.model.Participant;
import nu.veldezo.event_core.data.model.ProfileRole;
import nu.veldezo.event_core.data.model.RankingFilter;
import nu.veldezo.event_core.data.model.SelfieOverlay;
import nu.veldezo.event_core.feature.country_list.CountryListFragment;
import nu.veldezo.event_core.feature.email_validation.EmailValidationFragment;
import nu.veldezo.event_core.feature.event_detail.EventDetailBottomSheetFragment;
import nu.veldezo.event_core.feature.notifications.NotificationsFragment;
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailBottomSheetFragment;
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailViewModel;
import nu.veldezo.event_core.feature.participants.FindParticipantsFragment;
import nu.veldezo.event_core.feature.pincode.FollowPinCodeFragment;
import nu.veldezo.event_core.feature.profile.AnonymousProfileFragment;
import nu.veldezo.event_core.feature.profile.GlobalProfileFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupNotificationsFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupRoleFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupViewModel;
import nu.veldezo.event_core.feature.ranking.RankingListFragment;
import nu.veldezo.event_core.feature.ranking.filter.RankingFilterFragment;
import nu.veldezo.event_core.feature.ranking.filter.RankingFilterViewModel;
import nu.veldezo.event_core.feature.selfie.SelfieFragment;
import nu.veldezo.event_core.feature.selfie.SelfieViewModel;
import nu.veldezo.event_core.feature.selfie_create_profile.SelfieCreateProfileBottomSheetFragment;
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileViewModel;
import nu.veldezo.event_core.feature.settings.editprofile.country.SettingsEditProfileCountryFragment;
import nu.veldezo.event_core.feature.settings.editprofile.dateofbirth.SettingsEditProfileDateOfBirthFragment;
import nu.veldezo.event_core.feature.settings.editprofile.email.SettingsEditProfileEmailFragment;
import nu.veldezo.event_core.feature.settings.editprofile.name.SettingsEditProfileNameFragment;
import nu.veldezo.event_core.feature.settings.editprofile.password.SettingsEditProfilePasswordFragment;
import nu.veldezo.event_core.feature.settings.pincode.SettingsPinCodeFragment;
import nu.veldezo.event_core.feature.share_result.ShareResultFragment;
import nu.veldezo.event_core.feature.shortcut.ShortcutListFragment;
import nu.veldezo.sportid.image.VeldezoImageFragment;
import nu.veldezo.sportid.login.VeldezoLoginFragment;
import nu.veldezo.sportid.password.change.MaterialChangePasswordFragment;

import profilesetup.SaveSettingsAction;

import rankingfilter.ApplyFilterAction;
import rankingfilter.SelectedFilter;

import dialogs.DatePickerDialogs;
import kotlinx.coroutines.BuildersKt;

import ui.observers.ShareBitmapCallback;

import app.ui.binding.SettingsSwitchBinding;

/**
 * Click listener shared by many screens; {@code type} selects the action run on {@code target}.
 */
public final class ClickRouter implements View.OnClickListener {
    /**
     * Chooses the switch branch. Values 0 to 27 pick a named case, and any other value, negative
     * ones included, runs the default branch.
     */
    public final int type;
    /**
     * Kept as Object and cast anew on each click. A null target passes every cast and then fails
     * with NullPointerException on the branch's first member access.
     */
    public final Object target;

    /**
     * Arguments come target first, then type. The type must match the class of target: onClick
     * casts target without checking, so a mismatch throws ClassCastException.
     */
    public ClickRouter(Object target, int type) {
        // Nothing ties type to target here, so a wrong pairing is only found when the view is
        // clicked.
        this.type = type;
        this.target = target;
    }

    /**
     * The clicked View is never read. Every branch works from target alone, so one router may be
     * set on any view.
     */
    @Override
    public final void onClick(View v) {
        // Only case 14 assigns this, as the initial capacity of the filter map.
        int tag;
        // Each case ends in return, so no branch falls through into the next one, and default is
        // reached only by unmatched types.
        switch (this.type) {
            case 0:
                CountryListFragment countryListFragment = (CountryListFragment) this.target;
                // The lazily held controller is resolved and the current destination popped,
                // returning to the previous screen. Cases 1, 4, 18, 20 and 25 repeat this pattern
                // on their own fragments.
                countryListFragment.navController.getValue().popBackStack();
                return;
            case 1:
                EmailValidationFragment emailValidationFragment = (EmailValidationFragment) target;
                emailValidationFragment.navController.getValue().popBackStack();
                return;
            case 2:
                EventDetailBottomSheetFragment eventDetailBottomSheetFragment = (EventDetailBottomSheetFragment) target;
                // Reads the current value of the view model's event holder. It is cast to Event,
                // so a value of another type throws here.
                Event event = (Event) eventDetailBottomSheetFragment.getViewModel().event.getValue();
                // A null event leaves the click with no effect.
                if (event != null) {
                    // requireContext throws IllegalStateException if the sheet is no longer
                    // attached to a context when the click arrives.
                    eventDetailBottomSheetFragment.mainViewModel.getValue().openEvent(eventDetailBottomSheetFragment.requireContext(), event);
                    return;
                }
                return;
            case 3:
                ItemViewHolder itemViewHolder = (ItemViewHolder) target;
                // Always passes null as the selected item.
                itemViewHolder.listener.onItemSelected(null);
                return;
            case 4:
                NotificationsFragment notificationsFragment = (NotificationsFragment) target;
                notificationsFragment.navControllerLazy.getValue().popBackStack();
                return;
            case 5:
                ParticipantDetailBottomSheetFragment participantDetailBottomSheetFragment = (ParticipantDetailBottomSheetFragment) target;
                ParticipantDetailViewModel participantDetailViewModel = participantDetailBottomSheetFragment.getViewModel();
                // The load runs in a coroutine in the view model's scope, so onClick returns at
                // once. The work is cancelled if that scope is cancelled with the view model.
                BuildersKt.launch(ViewModelKt.getViewModelScope(participantDetailViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new LoadParticipantsAction(participantDetailViewModel, null));
                return;
            case 6:
                FindParticipantsFragment findParticipantsFragment = (FindParticipantsFragment) target;
                // Navigation goes through NavigationHelper with the fragment's nav controller
                // rather than calling navigate on it directly.
                NavigationHelper.navigate(R.id.action_findParticipantsFragment_to_searchParticipantsFragment, findParticipantsFragment.getNavController());
                return;
            case 7:
                FollowPinCodeFragment followPinCodeFragment = (FollowPinCodeFragment) target;
                // Case 23 navigates with this same action id from a different fragment.
                NavigationHelper.navigate(R.id.action_followPinCodeFragment_to_scanQrFragment, followPinCodeFragment.getNavController());
                return;
            case 8:
                AnonymousProfileFragment anonymousProfileFragment = (AnonymousProfileFragment) target;
                // What the button does is decided entirely by the view model; the fragment passes
                // nothing with the call.
                anonymousProfileFragment.getViewModel().onButtonClick();
                return;
            case 9:
                GlobalProfileFragment globalProfileFragment = (GlobalProfileFragment) target;
                // Same delegation as case 8, on this fragment's own view model.
                globalProfileFragment.getViewModel().onButtonClick();
                return;
            case 10:
                ProfileSetupFragment profileSetupFragment = (ProfileSetupFragment) target;
                // The current page is taken from the view pager in the binding, not from the view
                // model.
                int pageIndex = profileSetupFragment.getBinding().viewPager.getCurrentItem();
                // On the first page, index 0, the click does nothing. Otherwise it moves back
                // exactly one page, so index 2 becomes 1.
                if (pageIndex != 0) {
                    // The decremented index is stored back into pageIndex and handed to the view
                    // model, which is told the page rather than the pager itself.
                    profileSetupFragment.getViewModel().setCurrentPage(pageIndex -= 1);
                }
                return;
            case 11:
                ProfileSetupNotificationsFragment setupNotificationsFragment = (ProfileSetupNotificationsFragment) target;
                // The shared setup view model is resolved from the fragment's lazy holder, so this
                // screen saves into the same model as the rest of the setup flow.
                ProfileSetupViewModel setupViewModel = setupNotificationsFragment.profileSetupViewModel.getValue();
                // Only the two switch states come from the screen. The other fields are fixed to
                // null or false no matter what the user chose earlier.
                EventSettings settings = new EventSettings(null, null, false,
                        ((SwitchMaterial) ((SettingsSwitchBinding) setupNotificationsFragment.getBinding().notificationSettings.firstSetting).message).isChecked(),
                        ((SwitchMaterial) ((SettingsSwitchBinding) setupNotificationsFragment.getBinding().notificationSettings.secondSetting).message).isChecked(), false, 32, null);
                // The save runs asynchronously in the view model scope. The click returns before
                // the settings are stored, and nothing here waits for or checks the outcome.
                BuildersKt.launch(ViewModelKt.getViewModelScope(setupViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SaveSettingsAction(setupViewModel, settings, null));
                return;
            case 12:
                ProfileSetupRoleFragment profileSetupRoleFragment = (ProfileSetupRoleFragment) target;
                // This button always picks the SUPPORTER role; no value is read from the screen.
                profileSetupRoleFragment.getViewModel().selectRole(ProfileRole.SUPPORTER);
                return;
            case 13:
                RankingListFragment rankingListFragment = (RankingListFragment) target;

                // The info click is tracked before navigation runs.
                final AnalyticsEvent analyticsEvent = new AnalyticsEvent("rankings_click_info", new AnalyticsEventParams.ScreenParams(null, 3));
                // Tracking goes through the view model's analytics tracker, and the event name is
                // fixed for this info button.
                rankingListFragment.getViewModel().analytics.tracker.track(analyticsEvent);

                // Opens the ranking info bottom sheet from the ranking list.
                NavigationHelper.navigate(R.id.action_ranking_list_to_rankingInfoBottomSheetFragment, rankingListFragment.getNavController());
                return;
            case 14:
                RankingFilterFragment rankingFilterFragment = (RankingFilterFragment) target;
                RankingFilterViewModel viewModel = rankingFilterFragment.getViewModel();
                // The first id of the new RankingFilter comes from the fragment's navigation
                // arguments.
                long filterId = rankingFilterFragment.args.getValue().id;
                // The second id passed to RankingFilter is whatever
                // ColorStatusTints.INSTANCE.getEventId() returns at click time.
                long now = ColorStatusTints.INSTANCE.getEventId();
                // The current filter list is read untyped and each element is later cast, so an
                // element that is not a SelectedFilter throws ClassCastException.
                List list = (List) rankingFilterFragment.getViewModel().filters.getValue();
                Map map;
                ArrayList selected;
                // When the filter list is null, the map becomes an empty map and the filtering loop is
                // skipped.
                if (list != null) {
                    // only filters that have a selected value
                    selected = new ArrayList();
                    for (Object item : list) {
                        if (((SelectedFilter) item).value != null) {
                            selected.add(item);
                        }
                    }
                    // collectionSizeOrDefault yields the size of the filtered list, and
                    // mapCapacity turns that entry count into a hash map capacity.
                    int capacity = MapsKt.mapCapacity(kotlin.collections.CollectionsKt.collectionSizeOrDefault(selected, 10));
                    // The initial capacity is never below 16. A larger computed value is used as
                    // it is.
                    if (capacity < 16) {
                        // For example, a small computed capacity such as 5 is raised to 16, while
                        // 27 would be kept.
                        tag = 16;
                    } else {
                        tag = capacity;
                    }
                    // LinkedHashMap keeps insertion order, so the filter map lists keys in the
                    // same order as the filter list.
                    map = new LinkedHashMap(tag);
                    Iterator iterator = selected.iterator();
                    // Entries keep the list's order. If two selected filters share a definition
                    // key, the later value replaces the earlier one in the map.
                    while (iterator.hasNext()) {
                        final SelectedFilter filter = (SelectedFilter) iterator.next();
                        // The definition key becomes the map key. The value is non-null here
                        // because the first loop dropped filters without one.
                        String key = filter.definition.key;
                        String value = filter.value;
                        map.put(key, value);
                    }
                } else {
                    // With no list, RankingFilter receives an empty map, meaning no filter values
                    // are applied.
                    map = MapsKt.emptyMap();
                }
                // The literal "default" is passed as the third argument for every filter built
                // here.
                RankingFilter filter = new RankingFilter(filterId, now, "default", map);
                // The apply action is launched before popBackStack() runs on the nav controller, so it starts
                // whatever popBackStack() then does.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ApplyFilterAction(viewModel, filter, null));
                rankingFilterFragment.navController.getValue().popBackStack();
                return;
            case 15:
                ActionViewHolder actionViewHolder = (ActionViewHolder) target;
                // The holder only forwards the click to its listener, with no argument.
                actionViewHolder.listener.onAction();
                return;
            case 16:
                SelfieFragment selfieFragment = (SelfieFragment) target;
                SelfieViewModel selfieViewModel = selfieFragment.getViewModel();
                // The overlay is read straight from the view model field and may be null.
                SelfieOverlay selfieOverlay = selfieViewModel.overlay;
                // With no overlay set, the analytics event is sent with a null overlay name.
                String overlayName = null;
                if (selfieOverlay != null) {
                    overlayName = selfieOverlay.name;
                }
                // The event is tracked before the URI check, so it is recorded on both share
                // paths.
                AnalyticsEvent analyticsEvent2 = new AnalyticsEvent("selfie_click_share_on_timeline", new AnalyticsEventParams.OverlayParams(overlayName));
                selfieViewModel.analytics.tracker.track(analyticsEvent2);
                Uri uriObject = selfieViewModel.getLocalImageUri();
                // An existing image URI is posted again and no new temp image is saved. The
                // current bitmap is saved only when there is no URI yet.
                if (uriObject != null) {
                    // The stored URI is set again on the mutable holder, so the share path that
                    // watches it reuses the existing image.
                    selfieViewModel.getMutableImageUri().setValue(uriObject);
                    return;
                } else {
                    // The current bitmap value is passed as it stands, null included, with a
                    // PageCallback built on the same view model.
                    selfieViewModel.saveImageTemp((Bitmap) selfieViewModel.bitmap.getValue(), new PageCallback(selfieViewModel));
                }
                return;
            case 17:
                SelfieCreateProfileBottomSheetFragment selfieCreateProfileBottomSheetFragment = (SelfieCreateProfileBottomSheetFragment) target;
                // Uses the sheet's lazily held nav controller to go to the profile destination.
                NavigationHelper.navigate(R.id.action_selfieCreateProfileBottomSheetFragment_to_profile, selfieCreateProfileBottomSheetFragment.navControllerLazy.getValue());
                return;
            case 18:
                SettingsEditProfileCountryFragment settingsEditProfileCountryFragment = (SettingsEditProfileCountryFragment) target;
                settingsEditProfileCountryFragment.navController.getValue().popBackStack();
                return;
            case 19:
                SettingsEditProfileDateOfBirthFragment dateOfBirthFragment = (SettingsEditProfileDateOfBirthFragment) target;
                Context ctx = dateOfBirthFragment.requireContext();
                // The stored date of birth is read from the view model as a LocalDate.
                LocalDate date = (LocalDate) dateOfBirthFragment.getViewModel().dateOfBirth.getValue();
                // With no stored date of birth, the picker opens at today's date.
                if (date == null) {
                    date = LocalDate.now();
                }
                int statusFlags = 16;
                // The fragment itself is passed along with the context, the start date, the picker
                // style and the flag value.
                DatePickerDialogs.show(ctx, dateOfBirthFragment, date, R.style.Veldezo_DatePicker, statusFlags);
                return;
            case 20:
                SettingsEditProfileEmailFragment emailFragment = (SettingsEditProfileEmailFragment) target;
                emailFragment.navController.getValue().popBackStack();
                return;
            case 21:
                SettingsEditProfileNameFragment profileNameFragment = (SettingsEditProfileNameFragment) target;
                SettingsEditProfileViewModel editProfileViewModel = profileNameFragment.getViewModel();
                // Both names are checked on every click, so each field's error is set or cleared
                // even when the other field already failed.
                Boolean[] inputs = new Boolean[2];
                // TextUtils.isEmpty is true for null as well as empty text, so a name that was
                // never entered counts as invalid.
                final boolean firstNameValid = !TextUtils.isEmpty((CharSequence) editProfileViewModel.firstName.getValue());
                if (!firstNameValid) {
                    // The error is stored as a string resource id. Setting null below clears any
                    // error shown from an earlier click.
                    editProfileViewModel.firstNameError.setValue(R.string.register_first_name_error_required);
                } else {
                    editProfileViewModel.firstNameError.setValue(null);
                }
                inputs[0] = firstNameValid;
                final boolean lastNameValid = !TextUtils.isEmpty((CharSequence) editProfileViewModel.lastName.getValue());
                if (!lastNameValid) {
                    editProfileViewModel.lastNameError.setValue(R.string.register_last_name_error_required);
                } else {
                    editProfileViewModel.lastNameError.setValue(null);
                }
                inputs[1] = lastNameValid;
                // The action is launched only when neither entry is false.
                boolean valid = !java.util.Arrays.asList(inputs).contains(Boolean.FALSE);
                if (valid) {
                    // The name save runs in the view model scope only after both fields pass the
                    // local checks.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(editProfileViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ValidateNameAction(editProfileViewModel, null));
                }
                return;
            case 22:
                SettingsEditProfilePasswordFragment passwordFragment = (SettingsEditProfilePasswordFragment) target;
                SettingsEditProfileViewModel passwordViewModel = passwordFragment.getViewModel();
                // Starts true and is cleared only by the contains check below, which is the sole
                // gate on the launch.
                boolean passwordsValid = true;
                // Each password must be non-empty and have at least 6 characters after trimming.
                // For example, "  abc  " trims to 3 and gets the minimum-length error, not the
                // required error.
                boolean currentPasswordValid = !TextUtils.isEmpty((CharSequence) passwordViewModel.currentPassword.getValue());
                if (!currentPasswordValid) {
                    passwordViewModel.currentPasswordError.setValue(R.string.change_password_current_error_required);
                } else if (TextUtils.getTrimmedLength((CharSequence) passwordViewModel.currentPassword.getValue()) < 6) {
                    // Reached only for non-empty text whose trimmed length is 0 to 5. For example,
                    // "abcdef" trims to 6 and passes, while "abcde" fails.
                    currentPasswordValid = false;

                    passwordViewModel.currentPasswordError.setValue(R.string.change_password_current_error_min_6_chars);
                } else {
                    passwordViewModel.currentPasswordError.setValue(null);
                }
                Boolean[] passwordInputs = new Boolean[2];
                passwordInputs[0] = currentPasswordValid;
                // The new password goes through the same required-then-length checks on its own,
                // with its own error messages.
                boolean newPasswordValid = !TextUtils.isEmpty((CharSequence) passwordViewModel.newPassword.getValue());
                if (!newPasswordValid) {
                    passwordViewModel.newPasswordError.setValue(R.string.change_password_new_error_required);
                } else if (TextUtils.getTrimmedLength((CharSequence) passwordViewModel.newPassword.getValue()) < 6) {
                    newPasswordValid = false;
                    passwordViewModel.newPasswordError.setValue(R.string.change_password_new_error_min_6_chars);
                } else {
                    passwordViewModel.newPasswordError.setValue(null);
                }
                passwordInputs[1] = newPasswordValid;
                // Any false entry blocks the action. Errors for both password fields have already
                // been set or cleared by this point.
                if (java.util.Arrays.asList(passwordInputs).contains(false)) {
                    passwordsValid = false;
                }
                if (passwordsValid) {
                    // The password change runs in the view model scope only when both local checks
                    // pass.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(passwordViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ValidatePasswordAction(passwordViewModel,
                            null));
                }
                return;
            case 23:
                SettingsPinCodeFragment settingsPinCodeFragment = (SettingsPinCodeFragment) target;
                NavigationHelper.navigate(R.id.action_followPinCodeFragment_to_scanQrFragment, settingsPinCodeFragment.getNavController());
                return;
            case 24:
                ShareResultFragment shareResultFragment = (ShareResultFragment) target;
                // share result bitmap
                Participant participant = (Participant) shareResultFragment.getViewModel().participant.getValue();
                // Nothing happens when the participant or the map is null. The share callback is
                // created only when both are present.
                if (participant != null) {
                    // The fragment's map field; null means no map is available to capture.
                    com.google.android.gms.maps.GoogleMap googleMap = shareResultFragment.map;
                    if (googleMap != null) {
                        // The callback is given the fragment and the participant, so it can build
                        // the shared result from the captured bitmap.
                        final ShareBitmapCallback shareBitmapCallback = new ShareBitmapCallback(shareResultFragment, participant);
                        try {
                            // lets the checked RemoteException be caught below
                            if (false) {
                                throw (RemoteException) null;
                            }
                            // snapshot delivers the map image to the callback later. The null
                            // second argument means no existing bitmap is offered to draw into.
                            googleMap.snapshot(shareBitmapCallback, null);
                            return;
                        } catch (RemoteException remoteException) {
                            // The checked exception is rethrown as the unchecked
                            // RuntimeRemoteException, so onClick needs no throws clause.
                            throw new RuntimeRemoteException(remoteException);
                        }
                    }
                    return;
                }
                return;
            case 25:
                ShortcutListFragment shortcutListFragment = (ShortcutListFragment) target;
                shortcutListFragment.navController.getValue().popBackStack();
                return;
            case 26:
                VeldezoImageFragment veldezoImageFragment = (VeldezoImageFragment) target;
                // Delegates to the image view model's button handler, as in cases 8 and 9.
                veldezoImageFragment.getViewModel().onButtonClick();
                return;
            case 27:
                VeldezoLoginFragment veldezoLoginFragment = (VeldezoLoginFragment) target;
                // Unlike the other pop cases, the controller comes from a getter rather than a
                // lazy holder.
                veldezoLoginFragment.getNavController().popBackStack();
                return;
            // Any type outside 0 to 27 lands here and casts target to
            // MaterialChangePasswordFragment.
            default:
                MaterialChangePasswordFragment materialChangePasswordFragment = (MaterialChangePasswordFragment) target;
                // getActivity returns null once the fragment is detached from its activity.
                Activity activity = materialChangePasswordFragment.getActivity();
                // With no activity attached, nothing is finished.
                if (activity != null) {
                    // Ends the whole hosting activity, not just this fragment's screen.
                    activity.finish();
                }
        }
    }
}
