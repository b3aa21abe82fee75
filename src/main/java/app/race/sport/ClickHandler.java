/*
 * Serves as one click listener class for many screens. The constructor stores a target object and
 * an integer type, and onClick casts the target to the class that case expects and runs that
 * screen's action. Actions include navigation, view-model calls, coroutine launches, popup menus,
 * confirmation dialogs and analytics events. Type and target must be created as a matching pair; a
 * mismatch only shows up on click, as a ClassCastException.
 */
package app.race.sport;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.RecyclerView;

import com.mylaps.eventapp.granfondohincapieseries.R;

import java.util.ArrayList;

import app.events.DialogClickDispatcher;
import actions.FilterApplyAction;

import analytics.AnalyticsEvent;
import analytics.AnalyticsEventParams;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import common.NavExtensions;

import countries.Country;

import directions.EventDirections;

import editprofile.SaveDateOfBirthAction;

import events.SavedEventsDirection;

import filters.ResetFiltersClickListener;

import listeners.GenderMenuClickListener;

import app.navigation.Navigator;

import androidx.navigation.NavController;

import nu.veldezo.event_core.data.model.Event;
import nu.veldezo.event_core.data.model.Participant;
import nu.veldezo.event_core.data.model.Profile;
import nu.veldezo.event_core.data.model.ProfileRole;
import nu.veldezo.event_core.data.model.Race;
import nu.veldezo.event_core.data.model.Ranking;
import nu.veldezo.event_core.feature.event_detail.EventDetailBottomSheetFragment;
import nu.veldezo.event_core.feature.events_filter_map.EventsFilterMapFragment;
import nu.veldezo.event_core.feature.events_filter_map.filter.EventFilterBottomSheetFragment;
import nu.veldezo.event_core.feature.events_filter_map.filter.EventFilterViewModel;
import nu.veldezo.event_core.feature.events_search.SearchEventsFragment;
import nu.veldezo.event_core.feature.participants.FindParticipantsFragment;
import nu.veldezo.event_core.feature.pincode.FollowPinCodeFragment;
import nu.veldezo.event_core.feature.profile.EventProfileFragment;
import nu.veldezo.event_core.feature.profile.GlobalProfileFragment;
import nu.veldezo.event_core.feature.profile.qr.ProfileQrBottomSheetFragment;
import nu.veldezo.event_core.feature.profile.qr.ProfileQrViewModel;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupRoleFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupStartNumberFragment;
import nu.veldezo.event_core.feature.qr.ScanQrFragment;
import nu.veldezo.event_core.feature.race_finish.RaceFinishDialogFragment;
import nu.veldezo.event_core.feature.ranking.RankingListFragment;
import nu.veldezo.event_core.feature.ranking.SearchRankingFragment;
import nu.veldezo.event_core.feature.ranking.filter.RankingFilterFragment;
import nu.veldezo.event_core.feature.saved_events.SavedEventsFragment;
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileViewModel;
import nu.veldezo.event_core.feature.settings.editprofile.dateofbirth.SettingsEditProfileDateOfBirthFragment;
import nu.veldezo.event_core.feature.settings.editprofile.gender.SettingsEditProfileGenderFragment;
import nu.veldezo.event_core.feature.settings.editprofile.name.SettingsEditProfileNameFragment;
import nu.veldezo.event_core.feature.settings.editprofile.password.SettingsEditProfilePasswordFragment;
import nu.veldezo.event_core.feature.settings.editprofile.role.SettingsEditProfileRoleFragment;
import nu.veldezo.event_core.feature.settings.editprofile.startnumber.SettingsEditProfileStartNumberFragment;
import nu.veldezo.event_core.feature.settings.pincode.SettingsPinCodeFragment;
import nu.veldezo.event_core.feature.share_result.ShareResultFragment;
import nu.veldezo.event_core.feature.tracking.TrackingMapFragment;
import nu.veldezo.event_core.feature.tracking.TrackingViewModel;
import nu.veldezo.shared.data.model.Gender;

import pickers.CountryMenuListener;
import pickers.CountryPickerFragment;
import pickers.SearchFilterFragment;

import ranking.RankingDirection;

import report.ReportDialogFragment;

import sheet.SheetFragment;

import ext.ExtensionsKt;

import theme.ColorStatusTints;

import helpers.DialogBuilder;
import app.listeners.NavigationHelper;
import ui.TopSmoothScroller;

/**
 * Click listener shared by many screens; {@code type} selects which handler runs on {@code target}.
 */
public final class ClickHandler implements View.OnClickListener {
    /**
     * Values 0 to 28 select a specific case; any other value runs the default branch, which treats
     * the target as a TrackingMapFragment.
     */
    public final int type;
    /**
     * The listener keeps a reference to its target, which is normally the fragment that installed
     * it.
     */
    public final Object target;

    @Override
    public final void onClick(View clickedView) {
        switch (this.type) {
            case 0: {
                EventDetailBottomSheetFragment fragment = (EventDetailBottomSheetFragment) this.target;
                // The event is read from the view model at click time; while it is null the click
                // does nothing.
                Event event = fragment.getViewModel().event.getValue();
                if (event != null) {
                    Navigator.navigate(fragment.requireActivity(), new EventDirections.OpenEvent(event.id));
                }
                return;
            }
            case 1: {
                EventsFilterMapFragment fragment = (EventsFilterMapFragment) this.target;
                NavigationHelper.navigate(R.id.action_eventsFilterMapFragment_to_eventFilterFragment, fragment.getNavController());
                return;
            }
            case 2: {
                EventFilterBottomSheetFragment fragment = (EventFilterBottomSheetFragment) this.target;
                EventFilterViewModel eventFilterViewModel = fragment.getViewModel();
                // The filter is applied in a coroutine in the view model's scope, so it ends if
                // that view model is cleared, and the click returns at once.
                BuildersKt.launch(ViewModelKt.getViewModelScope(eventFilterViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FilterApplyAction(eventFilterViewModel, null));
                return;
            }
            case 3: {
                CountryPickerFragment countryPickerFragment = (CountryPickerFragment) this.target;
                // The menu takes its context from the binding container and anchors to the input
                // field, not to the clicked view.
                Context context = countryPickerFragment.binding.container.getContext();
                ArrayList<MenuItem> menuItems = new ArrayList<>();
                PopupMenu popupMenu = new PopupMenu(context, countryPickerFragment.binding.input);
                // menuItems is filled in the same order as countries and handed to
                // CountryMenuListener with the fragment; an empty country list still shows an
                // empty popup.
                for (Country country : countryPickerFragment.countries) {
                    Menu menu = popupMenu.getMenu();
                    MenuItem menuItem = menu.add(ExtensionsKt.toMenuTitle(context, country.getName()));
                    menuItems.add(menuItem);
                }
                popupMenu.setOnMenuItemClickListener(new CountryMenuListener(menuItems, countryPickerFragment));
                popupMenu.show();
                return;
            }
            case 4: {
                SearchFilterFragment searchFilterFragment = (SearchFilterFragment) this.target;
                // The click passes null to the fragment's selection through update.
                searchFilterFragment.selection.update(null);
                return;
            }
            case 5: {
                SearchEventsFragment fragment = (SearchEventsFragment) this.target;
                // Scrolls the list back to position 0 with TopSmoothScroller; if the RecyclerView
                // has no layout manager yet, nothing scrolls.
                RecyclerView.SmoothScroller smoothScroller = new TopSmoothScroller(fragment.requireContext());
                smoothScroller.setTargetPosition(0);
                RecyclerView.LayoutManager layoutManager = fragment.getBinding().recyclerView.getLayoutManager();
                if (layoutManager != null) layoutManager.startSmoothScroll(smoothScroller);
                return;
            }
            case 6: {
                ReportDialogFragment reportDialogFragment = (ReportDialogFragment) this.target;
                // Closing is left to the callback the dialog was given; this listener does not
                // dismiss anything itself.
                reportDialogFragment.callback.onClose();
                return;
            }
            case 7: {
                FindParticipantsFragment fragment = (FindParticipantsFragment) this.target;
                // Cases 7, 8, 14, 26 and 27 share one action: pop the current destination from the
                // fragment's NavController.
                fragment.getNavController().navigateUp();
                return;
            }
            case 8: {
                FollowPinCodeFragment fragment = (FollowPinCodeFragment) this.target;
                fragment.getNavController().navigateUp();
                return;
            }
            case 9: {
                EventProfileFragment fragment = (EventProfileFragment) this.target;
                // Profile screens leave the action button's meaning to their view model's
                // onActionClick.
                fragment.getViewModel().onActionClick();
                return;
            }
            case 10: {
                GlobalProfileFragment fragment = (GlobalProfileFragment) this.target;
                fragment.getViewModel().onActionClick();
                return;
            }
            case 11: {
                ProfileQrBottomSheetFragment fragment = (ProfileQrBottomSheetFragment) this.target;
                // Both the main view model's profile and its participant must be present; if
                // either is null, no analytics event is sent and no navigation happens.
                Profile profile = fragment.mainViewModelLazy.getValue().profile.getValue();
                if (profile != null) {
                    Participant participant = profile.participant;
                    if (participant != null) {
                        ProfileQrViewModel profileQrViewModel = fragment.getViewModel();
                        long participantId = participant.id;
                        // The share event is sent with the participant id before the share screen
                        // opens.
                        profileQrViewModel.analytics.sender.send(new AnalyticsEvent("show_qr_click_share_profile", new AnalyticsEventParams.Participant(participantId)));
                        EventDirections.ShareProfile shareProfile = new EventDirections.ShareProfile(participant.id);
                        Navigator.navigate(fragment.requireActivity(), shareProfile);
                    }
                }
                return;
            }
            case 12: {
                ProfileSetupRoleFragment fragment = (ProfileSetupRoleFragment) this.target;
                // Selecting PARTICIPANT here is the counterpart of case 24, which selects
                // VOLUNTEER on the settings screen.
                fragment.getSetupViewModel().selectRole(ProfileRole.PARTICIPANT);
                return;
            }
            case 13: {
                ProfileSetupStartNumberFragment fragment = (ProfileSetupStartNumberFragment) this.target;
                // isLastPage is passed so the setup view model can decide what comes after this
                // submission.
                fragment.getSetupViewModel().submit(fragment.isLastPage());
                return;
            }
            case 14: {
                ScanQrFragment fragment = (ScanQrFragment) this.target;
                fragment.getNavController().navigateUp();
                return;
            }
            case 15: {
                RaceFinishDialogFragment fragment = (RaceFinishDialogFragment) this.target;
                // The dialog is popped first and the selfie destination is then navigated to on
                // the same controller, so it is reached with the dialog already removed.
                fragment.getNavController().navigateUp();
                NavigationHelper.navigate(R.id.action_global_selfie, fragment.getNavController());
                return;
            }
            case 16: {
                RankingListFragment fragment = (RankingListFragment) this.target;
                // The search event is tracked before the view-model values are read and the
                // navigation runs.
                fragment.getViewModel().analytics.tracker.track(new AnalyticsEvent("rankings_click_search", new AnalyticsEventParams.ScreenParams(null, 3)));
                NavController controller = fragment.getNavController();
                Race race = fragment.getViewModel().race.getValue();
                // A race that has not loaded yet is sent as id -1; the ranking id below follows
                // the same rule, so with neither loaded the direction is (-1, -1).
                long raceId = race != null ? race.id : -1L;
                Ranking ranking = fragment.getViewModel().ranking.getValue();
                long rankingId = ranking != null ? ranking.id : -1L;
                NavExtensions.navigate(controller, new RankingDirection(raceId, rankingId));
                return;
            }
            case 17: {
                SearchRankingFragment fragment = (SearchRankingFragment) this.target;
                RecyclerView.SmoothScroller smoothScroller = new TopSmoothScroller(fragment.requireContext());
                smoothScroller.setTargetPosition(0);
                RecyclerView.LayoutManager layoutManager = fragment.getBinding().recyclerView.getLayoutManager();
                if (layoutManager != null) layoutManager.startSmoothScroll(smoothScroller);
                return;
            }
            case 18: {
                Fragment rankingFilterFragment = (RankingFilterFragment) this.target;
                // Resetting is not immediate: a confirmation dialog opens, and only its OK button
                // runs ResetFiltersClickListener with code 2; Cancel just closes it.
                DialogBuilder dialogBuilder = new DialogBuilder(rankingFilterFragment.requireContext());
                dialogBuilder.setIcon(R.drawable.ic_reset, null);
                dialogBuilder.setTitle(R.string.ranking_filters_reset_title);
                dialogBuilder.setMessage(R.string.ranking_filters_reset_message);
                dialogBuilder.setPositiveButton(R.string.general_ok, new ResetFiltersClickListener(rankingFilterFragment, 2));
                dialogBuilder.setNegativeButton(R.string.general_cancel);
                dialogBuilder.show();
                return;
            }
            case 19: {
                SavedEventsFragment fragment = (SavedEventsFragment) this.target;
                // The saved-events direction is built with null and -1, and the controller comes
                // from the fragment's lazy NavController.
                NavExtensions.navigate(fragment.navControllerLazy.getValue(), new SavedEventsDirection(null, -1L));
                return;
            }
            case 20: {
                SettingsEditProfileDateOfBirthFragment fragment = (SettingsEditProfileDateOfBirthFragment) this.target;
                SettingsEditProfileViewModel settingsEditProfileViewModel = fragment.getViewModel();
                // A missing date of birth sets the required-field error and skips saving; a
                // present one clears any earlier error, then saving runs in a coroutine.
                boolean valid = true;
                if (settingsEditProfileViewModel.dateOfBirth.getValue() == null) {
                    settingsEditProfileViewModel.dateOfBirthError.setValue(R.string.register_date_of_birth_error_required);
                    valid = false;
                } else {
                    settingsEditProfileViewModel.dateOfBirthError.setValue(null);
                }
                if (valid) {
                    BuildersKt.launch(ViewModelKt.getViewModelScope(settingsEditProfileViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SaveDateOfBirthAction(settingsEditProfileViewModel, null));
                }
                return;
            }
            case 21: {
                SettingsEditProfileGenderFragment fragment = (SettingsEditProfileGenderFragment) this.target;
                // This menu is the androidx PopupMenu anchored to the clicked view, unlike case 3,
                // which uses the platform PopupMenu on a fixed field.
                androidx.appcompat.widget.PopupMenu popupMenu = new androidx.appcompat.widget.PopupMenu(fragment.requireContext(), clickedView);
                int index = 0;
                for (Gender gender : fragment.genders) {
                    Menu menu = popupMenu.getMenu();
                    Context context = fragment.requireContext();
                    String title = fragment.getString(gender.getTranslatedName());
                    // Each gender's list index is used as both the item id and its order, so item
                    // id 0 is the first entry in fragment.genders.
                    menu.add(0, index, index, ExtensionsKt.toMenuTitle(context, title));
                    index++;
                }
                // The same fragment plus code 8 goes to GenderMenuClickListener, which receives
                // the chosen item.
                popupMenu.setOnMenuItemClickListener(new GenderMenuClickListener(fragment, 8));
                popupMenu.show();
                return;
            }
            case 22: {
                SettingsEditProfileNameFragment fragment = (SettingsEditProfileNameFragment) this.target;
                // Unlike the other back-navigation cases, these two fragments supply their
                // NavController lazily.
                fragment.navControllerLazy.getValue().navigateUp();
                return;
            }
            case 23: {
                SettingsEditProfilePasswordFragment fragment = (SettingsEditProfilePasswordFragment) this.target;
                fragment.navControllerLazy.getValue().navigateUp();
                return;
            }
            case 24: {
                SettingsEditProfileRoleFragment settingsEditProfileRoleFragment = (SettingsEditProfileRoleFragment) this.target;
                settingsEditProfileRoleFragment.getSettingsViewModel().selectRole(ProfileRole.VOLUNTEER);
                return;
            }
            case 25: {
                Fragment settingsEditProfileStartNumberFragment = (SettingsEditProfileStartNumberFragment) this.target;
                DialogBuilder dialogBuilder = new DialogBuilder(settingsEditProfileStartNumberFragment.requireContext());
                // Disconnecting the start number goes through a tinted yes/no dialog; only Yes
                // runs DialogClickDispatcher with code 4.
                dialogBuilder.setIcon(R.drawable.ic_link_broken, ColorStatusTints.INSTANCE.getTint());
                dialogBuilder.setTitle(R.string.profile_start_number_disconnect_dialog_title);
                dialogBuilder.setMessage(R.string.profile_start_number_disconnect_dialog_message);
                dialogBuilder.setPositiveButton(R.string.general_yes, new DialogClickDispatcher(settingsEditProfileStartNumberFragment, 4));
                dialogBuilder.setNegativeButton(R.string.general_no);
                dialogBuilder.show();
                return;
            }
            case 26: {
                SettingsPinCodeFragment fragment = (SettingsPinCodeFragment) this.target;
                fragment.getNavController().navigateUp();
                return;
            }
            case 27: {
                ShareResultFragment fragment = (ShareResultFragment) this.target;
                fragment.getNavController().navigateUp();
                return;
            }
            case 28: {
                SheetFragment sheetFragment = (SheetFragment) this.target;
                // As in case 6, closing is delegated to the sheet's callback.
                sheetFragment.callback.onClose();
                return;
            }
            default: {
                TrackingMapFragment fragment = (TrackingMapFragment) this.target;
                TrackingViewModel trackingViewModel = fragment.getViewModel();
                // The toggle is tracked before the marker visibility changes.
                trackingViewModel.analytics.tracker.track(new AnalyticsEvent("live_tracking_click_toggle_markers", new AnalyticsEventParams.ScreenParams(null, 3)));
                Boolean showMarkers = trackingViewModel.showMarkers.getValue();
                // An unset value counts as false, so the first toggle makes the markers shown.
                boolean shown = showMarkers == null ? Boolean.FALSE : showMarkers;
                trackingViewModel.showMarkers.setValue(!shown);
                return;
            }
        }
    }

    public ClickHandler(Object target, int type) {
        this.type = type;
        this.target = target;
    }
}
