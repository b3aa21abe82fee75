/*
 * Routes each LiveData emission to one of thirty screen handlers, picked by an integer fixed at
 * construction, so one Observer class can serve many fragments and one activity. The constructor
 * stores the receiving screen and the case number. onChanged then casts that screen and the
 * emitted value to the types the chosen branch expects, and updates views, adapters, view models
 * or navigation. Nothing is kept between calls except these two final fields, so every emission is
 * handled from scratch. Only the code that creates the observer ties a case number to a target
 * type and a value type; a mismatch fails with a ClassCastException on the first emission.
 */
package app.observers;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.bindings.EventsMapController;
import app.listeners.NavigationHelper;
import app.ui.binding.MultiLayoutBinding;
import app.ui.binding.SettingsSwitchBinding;
import app.ui.binding.TopTitleBinding;

import callbacks.RaceAdapterCallback;

import com.mylaps.eventapp.granfondohincapieseries.R;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import explore.GridItemDecoration;
import explore.HorizontalItemDecoration;

import features.FeatureFlags;

import app.util.FeatureGate;

import java.time.ZonedDateTime;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import maps.MapRenderer;

import notifications.GeneralUpdatesCallback;

import nu.veldezo.event_core.components.EventButton;
import nu.veldezo.event_core.data.model.Event;
import nu.veldezo.event_core.data.model.Participant;
import nu.veldezo.event_core.data.model.Profile;
import nu.veldezo.event_core.data.model.Race;
import nu.veldezo.event_core.data.model.RaceStartType;
import nu.veldezo.event_core.data.model.RaceState;
import nu.veldezo.event_core.data.model.RaceStats;
import nu.veldezo.event_core.data.model.Sport;
import nu.veldezo.event_core.feature.country_list.CountryListFragment;
import nu.veldezo.event_core.feature.events_filter_map.EventsFilterMapFragment;
import nu.veldezo.event_core.feature.events_filter_map.filter.EventFilterBottomSheetFragment;
import nu.veldezo.event_core.feature.explore.ExploreFragment;
import nu.veldezo.event_core.feature.following.FollowingFragment;
import nu.veldezo.event_core.feature.image_overlay.ImageOverlayFragment;
import nu.veldezo.event_core.feature.image_overlay.ImageOverlayType;
import nu.veldezo.event_core.feature.main.MainActivity;
import nu.veldezo.event_core.feature.main.MainViewModel;
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailBottomSheetFragment;
import nu.veldezo.event_core.feature.participants.FindParticipantsFragment;
import nu.veldezo.event_core.feature.participants.SearchParticipantsFragment;
import nu.veldezo.event_core.feature.pincode.FollowPinCodeFragment;
import nu.veldezo.event_core.feature.profile.GlobalProfileFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupImageFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupNotificationsFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupStartNumberFragment;
import nu.veldezo.event_core.feature.profile.start_number.ProfileStartNumberBottomSheetFragment;
import nu.veldezo.event_core.feature.profile.start_number.ProfileStartNumberViewModel;
import nu.veldezo.event_core.feature.ranking.SearchRankingFragment;
import nu.veldezo.event_core.feature.ranking.filter.RankingFilterFragment;
import nu.veldezo.event_core.feature.saved_events.SavedEventsFragment;
import nu.veldezo.event_core.feature.saved_events.SavedEventsViewModel;
import nu.veldezo.event_core.feature.selfie.SelfieFragment;
import nu.veldezo.event_core.feature.selfie.SelfieViewModel;
import nu.veldezo.event_core.feature.settings.SettingsFragment;
import nu.veldezo.event_core.feature.settings.editprofile.gender.SettingsEditProfileGenderFragment;
import nu.veldezo.event_core.feature.settings.editprofile.name.SettingsEditProfileNameFragment;
import nu.veldezo.event_core.feature.settings.editprofile.password.SettingsEditProfilePasswordFragment;
import nu.veldezo.event_core.feature.settings.editprofile.role.SettingsEditProfileRoleFragment;
import nu.veldezo.event_core.feature.settings.editprofile.startnumber.SettingsEditProfileStartNumberFragment;
import nu.veldezo.event_core.feature.share_result.ShareResultFragment;
import nu.veldezo.event_core.feature.shortcut.ShortcutDetailBottomSheetFragment;
import nu.veldezo.event_core.feature.shortcut.ShortcutListFragment;
import nu.veldezo.event_core.feature.shortcut.ShortcutViewModel;
import nu.veldezo.event_core.feature.timetable.TimetableFragment;
import nu.veldezo.event_core.global.Feature;
import nu.veldezo.shared.data.model.Links;
import nu.veldezo.shared.data.model.Pagination;

import races.RaceEntry;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import review.InAppReviewDelegate;

import timetable.TimetableData;

import theme.ColorStatusTints;

import uploads.SelfieUploadAction;

import files.UriReader;

/**
 * Observer that forwards LiveData updates to one of several screens, selected by caseId.
 */
public final class DispatchingObserver implements Observer {
    /**
     * Selects the branch in onChanged. Values 0 to 28 each name one screen. Any other value,
     * negatives included, falls through to the default timetable branch.
     */
    public final int caseId;
    /**
     * The screen whose bindings, adapters and view models the chosen branch reads. It is held for
     * as long as the observer lives, and its runtime class must match the cast in the selected
     * branch.
     */
    public final Object target;

    /**
     * Called on each emission. Branches that unbox a Boolean or Integer, or read a field of the
     * value, need a non-null value. Branches that ignore the value react to any emission, null
     * included.
     */
    @Override
    public final void onChanged(Object obj) {
        // Every branch ends in return, so exactly one handler runs per emission and no case falls
        // into the next.
        switch (caseId) {
            case 0: {
                CountryListFragment countryListFragment = (CountryListFragment) target;
                List list = (List) obj;
                ListAdapter adapter = countryListFragment.adapter;
                // Flattens the groups into one adapter list: each group, followed by its children
                // only when it is expanded. Example: group A (expanded, children a1 and a2) then
                // group B (collapsed) gives [A, a1, a2, B]. A new list is built on every emission
                // because ListAdapter ignores a submit of the same list instance it already holds.
                ArrayList items = new ArrayList();
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    Group group = (Group) it.next();
                    items.add(group);
                    // expanded groups also show their children
                    if (group.expanded) {
                        items.addAll(group.children);
                    }
                }
                adapter.submitList(items);
                return;
            }
            case 1: {
                EventsFilterMapFragment eventsFilterMapFragment = (EventsFilterMapFragment) target;
                List<Event> events = (List) obj;
                EventsMapController mapController = eventsFilterMapFragment.mapController;
                Pagination pagination = eventsFilterMapFragment.getViewModel().pagination;
                Links links;
                String next;
                // The second argument to setEvents is true only when the view model has
                // pagination, that pagination has links, and links.next is non-null. A missing
                // pagination or missing links counts the same as having no next page. The event
                // list is passed through unchanged.
                if (pagination != null && (links = pagination.links) != null) {
                    next = links.next;
                } else {
                    next = null;
                }
                mapController.setEvents(events, next != null);
                return;
            }
            case 2: {
                EventFilterBottomSheetFragment eventFilterBottomSheetFragment = (EventFilterBottomSheetFragment) target;
                // The emitted value is ignored, so any emission pops the back stack. The
                // controller is fetched through the lazy holder at that moment.
                eventFilterBottomSheetFragment.navControllerLazy.getValue().popBackStack();
                return;
            }
            case 3: {
                ExploreFragment exploreFragment = (ExploreFragment) target;
                List list = (List) obj;
                int size = list.size();
                RecyclerView.ItemDecoration oldDecoration = exploreFragment.itemDecoration;
                // The previous decoration is removed first. addItemDecoration appends to the
                // recycler's list of decorations, so without this step every emission would stack
                // another set of offsets on the items.
                if (oldDecoration != null) {
                    exploreFragment.getBinding().widgetRecycler.removeItemDecoration(oldDecoration);
                }
                // More than two shortcuts use a horizontal grid with two rows. Zero, one or two
                // shortcuts use a single horizontal row. Example: three shortcuts give a
                // GridLayoutManager with span count 2 and a GridItemDecoration; two give a
                // LinearLayoutManager and a HorizontalItemDecoration.
                if (size > 2) {
                    RecyclerView recyclerView = exploreFragment.getBinding().widgetRecycler;
                    Context requireContext = exploreFragment.requireContext();
                    recyclerView.setLayoutManager(new GridLayoutManager(requireContext, 2, RecyclerView.HORIZONTAL, false));
                    exploreFragment.itemDecoration = new GridItemDecoration(exploreFragment);
                } else {
                    RecyclerView recyclerView = exploreFragment.getBinding().widgetRecycler;
                    recyclerView.setLayoutManager(new LinearLayoutManager(exploreFragment.requireContext(), RecyclerView.HORIZONTAL, false));
                    exploreFragment.itemDecoration = new HorizontalItemDecoration(exploreFragment);
                }
                // The decoration is read back from the fragment field, not from a local variable,
                // so the value stored above is the one attached and later removed on the next
                // emission.
                RecyclerView.ItemDecoration newDecoration = exploreFragment.itemDecoration;
                if (newDecoration != null) {
                    exploreFragment.getBinding().widgetRecycler.addItemDecoration(newDecoration);
                }
                ListAdapter shortcutAdapter = exploreFragment.shortcutAdapter;
                shortcutAdapter.submitList(list);
                View recyclerView = exploreFragment.getBinding().widgetRecycler;
                // The recycler and its header share one rule: both are hidden when the list is
                // empty and both are shown otherwise. The adapter still receives the empty list,
                // which clears it.
                recyclerView.setVisibility(!list.isEmpty() ? View.VISIBLE : View.GONE);
                View header = exploreFragment.getBinding().shortcutsHeader;
                header.setVisibility(!list.isEmpty() ? View.VISIBLE : View.GONE);
                return;
            }
            case 4: {
                FollowingFragment followingFragment = (FollowingFragment) target;
                Boolean loading = (Boolean) obj;
                View scrollContainer = followingFragment.getBinding().scrollContainer;
                // The scroll container is hidden while loading is true and shown when it is false.
                // A null Boolean fails on unboxing.
                scrollContainer.setVisibility(!loading.booleanValue() ? View.VISIBLE : View.GONE);
                return;
            }
            case 5: {
                ImageOverlayFragment imageOverlayFragment = (ImageOverlayFragment) target;
                Event event = (Event) obj;
                // The overlay type comes from the fragment's lazily resolved state, not from the
                // event. The same event can therefore fill in different fields depending on how
                // the overlay was opened.
                ImageOverlayType type = imageOverlayFragment.stateLazy.getValue().type;
                switch (type) {
                    // Timeline mode hides the top title and shows the timeline logo, name and
                    // location. A null event passes null to bindTitle and to both text views.
                    case TIMELINE: {
                        TopTitleBinding binding = imageOverlayFragment.getBinding();
                        imageOverlayFragment.bindTitle(event != null ? event.logoUrl : null);
                        View topTitle = binding.topTitle;
                        topTitle.setVisibility(View.GONE);
                        binding.title.setText(event != null ? event.timelineName : null);
                        binding.subtitle.setText(event != null ? event.timelineLocation : null);
                        return;
                    }
                    // Tracking mode fills in the top title with the live tracking string and shows
                    // it, then uses the tracking variants of logo, name and location. Any other
                    // overlay type leaves the views as they were.
                    case TRACKING: {
                        TopTitleBinding binding = imageOverlayFragment.getBinding();
                        imageOverlayFragment.bindTitle(event != null ? event.trackingLogoUrl : null);
                        binding.topTitle.setText(R.string.screen_title_live_tracking);
                        View topTitle = binding.topTitle;
                        topTitle.setVisibility(View.VISIBLE);
                        binding.title.setText(event != null ? event.trackingName : null);
                        binding.subtitle.setText(event != null ? event.trackingLocation : null);
                        return;
                    }
                    default:
                        return;
                }
            }
            case 6: {
                MainActivity mainActivity = (MainActivity) target;
                List<Participant> participants = (List) obj;
                boolean hasResult = false;
                // Scans for the first participant that has a non-null result and stops there. An
                // empty list skips the scan and requests nothing. Example: participants [no
                // result, result, no result] set hasResult on the second and leave the loop.
                if (!participants.isEmpty()) {
                    for (Participant participant : participants) {
                        if (participant.result != null) {
                            hasResult = true;
                            break;
                        }
                    }
                }
                // Every qualifying emission calls requestReview again. What repeated calls do is
                // left to the delegate.
                if (hasResult) {
                    InAppReviewDelegate inAppReviewDelegate = mainActivity.inAppReviewDelegate;
                    inAppReviewDelegate.requestReview();
                }
                return;
            }
            case 7: {
                ParticipantDetailBottomSheetFragment participantDetailBottomSheetFragment = (ParticipantDetailBottomSheetFragment) target;
                Profile profile = (Profile) obj;
                View button = participantDetailBottomSheetFragment.getBinding().thisIsMeButton;
                // The button shows only for a profile that exists and is not linked; xor with true
                // negates isLinked. A null profile hides the button, as does a linked one.
                boolean showButton = profile != null && (profile.isLinked() ^ true);
                button.setVisibility(showButton ? View.VISIBLE : View.GONE);
                return;
            }
            case 8: {
                FindParticipantsFragment findParticipantsFragment = (FindParticipantsFragment) target;
                List<RaceEntry> races = (List) obj;
                ListAdapter raceAdapter = findParticipantsFragment.raceAdapter;
                // The callback is handed to submitList as its commit callback, so ListAdapter runs
                // it after the diffed list below has been committed. It receives the raw race list
                // and the fragment.
                RaceAdapterCallback commitCallback = new RaceAdapterCallback(races, findParticipantsFragment, 3);
                ArrayList raceList = new ArrayList<>();
                boolean anyChecked = false;
                // The loop stops at the first checked entry, so anyChecked ends true when at least
                // one race is checked and false for an empty list.
                for (RaceEntry entry : races) {
                    if (entry.checked) {
                        anyChecked = true;
                        break;
                    }
                }
                // the "all races" entry is checked when no single race is
                boolean noneChecked = !anyChecked;
                ZonedDateTime now = ZonedDateTime.now();
                // A synthetic race with id -1, an empty name and the current time is prepended
                // ahead of the real entries. Example: races [A unchecked, B checked] give
                // [synthetic unchecked, A, B]; an empty list gives just [synthetic checked].
                raceList.add(new RaceEntry(new Race(-1L, "", now, 0.0d, RaceState.BEFORE, Sport.UNKNOWN, RaceStartType.GUNTIME, new RaceStats()), noneChecked));
                raceList.addAll(races);
                raceAdapter.submitList(raceList, commitCallback);
                return;
            }
            case 9: {
                SearchParticipantsFragment searchParticipantsFragment = (SearchParticipantsFragment) target;
                Boolean loading = (Boolean) obj;
                SwipeRefreshLayout refreshLayout = searchParticipantsFragment.getBinding().refreshLayout;
                // The pull-to-refresh spinner mirrors the loading flag directly.
                refreshLayout.setRefreshing(loading.booleanValue());
                return;
            }
            case 10: {
                FollowPinCodeFragment followPinCodeFragment = (FollowPinCodeFragment) target;
                Boolean loading = (Boolean) obj;
                View loadingOverlay = followPinCodeFragment.getBinding().loadingOverlay;
                // The overlay is visible while loading and hidden otherwise. This is the opposite
                // polarity of branches that hide content while loading.
                loadingOverlay.setVisibility(loading.booleanValue() ? View.VISIBLE : View.GONE);
                return;
            }
            case 11: {
                GlobalProfileFragment globalProfileFragment = (GlobalProfileFragment) target;
                List<Event> events = (List) obj;
                View eventsRecycler = globalProfileFragment.getBinding().eventsRecycler;
                // The events list and the empty card are driven by the same isEmpty test with
                // opposite results, so exactly one of them is visible after each emission.
                eventsRecycler.setVisibility(!events.isEmpty() ? View.VISIBLE : View.GONE);
                ListAdapter eventsAdapter = globalProfileFragment.eventsAdapter;
                // Throws NullPointerException if the fragment has not created its adapter before
                // the first emission.
                Objects.requireNonNull(eventsAdapter);
                eventsAdapter.submitList(events);
                // The empty-state binding's root is cast to CardView, so that layout's root must
                // be a CardView or this line throws.
                View emptyView = (CardView) globalProfileFragment.getBinding().eventsEmpty.root;
                emptyView.setVisibility(events.isEmpty() ? View.VISIBLE : View.GONE);
                return;
            }
            case 12: {
                ProfileSetupImageFragment profileSetupImageFragment = (ProfileSetupImageFragment) target;
                Integer res = (Integer) obj;
                EventButton eventButton = profileSetupImageFragment.getBinding().continueButton;
                // The emitted Integer is used as a string resource id, and setText(int) resolves
                // it against the button's resources.
                eventButton.setText(res.intValue());
                return;
            }
            case 13: {
                ProfileSetupNotificationsFragment profileSetupNotificationsFragment = (ProfileSetupNotificationsFragment) target;
                Map map = (Map) obj;
                MultiLayoutBinding multiLayoutBinding = profileSetupNotificationsFragment.getBinding().entriesContainer;
                SettingsSwitchBinding generalUpdates = (SettingsSwitchBinding) multiLayoutBinding.primary;
                // The live tracking flag is read once per emission and used both for the general
                // row and as the feature gate for the secondary row.
                FeatureFlags featureFlags = FeatureFlags.INSTANCE;
                Feature feature = Feature.LIVE_TRACKING;
                boolean liveTrackingEnabled = featureFlags.isEnabled(feature);
                // A map with no "general" key, or a null entry for it, treats the toggle as on.
                // Example: an empty map passes true, and {"general": false} passes false.
                Boolean general = (Boolean) map.get("general");
                profileSetupNotificationsFragment.bindToggleRow(generalUpdates, R.string.settings_general_updates, liveTrackingEnabled, general != null ? general.booleanValue() : true);
                // The secondary row's visibility is handed to FeatureGate with the live tracking
                // feature. The callback receives the fragment, the container binding and the same
                // map, so it can bind that row from the current values.
                FeatureGate.updateVisibility((RelativeLayout) ((SettingsSwitchBinding) multiLayoutBinding.secondary).getRoot(), new Feature[]{feature}, true, new GeneralUpdatesCallback(profileSetupNotificationsFragment, multiLayoutBinding, map));
                View content = multiLayoutBinding.getContent();
                // The whole entries container is hidden while the map is empty, whatever the rows
                // were bound to above.
                content.setVisibility(!map.isEmpty() ? View.VISIBLE : View.GONE);
                return;
            }
            case 14: {
                ProfileSetupStartNumberFragment profileSetupStartNumberFragment = (ProfileSetupStartNumberFragment) target;
                Boolean enabled = (Boolean) obj;
                EventButton eventButton = profileSetupStartNumberFragment.getBinding().submitButton;
                // The submit button's enabled state tracks the emitted flag directly.
                eventButton.setEnabled(enabled.booleanValue());
                return;
            }
            case 15: {
                ProfileStartNumberBottomSheetFragment profileStartNumberBottomSheetFragment = (ProfileStartNumberBottomSheetFragment) target;
                ProfileStartNumberViewModel.UiState uiState = (ProfileStartNumberViewModel.UiState) obj;
                // Each UiState variant rewrites the title text and description. Most variants also
                // set the status icon and whether input is enabled. A variant matched by none of
                // the tests changes nothing.
                if (uiState instanceof ProfileStartNumberViewModel.UiState.Unlinked) {
                    // The unlinked state clears the input, restores the default description and
                    // hides the status icon. It leaves the input-enabled setting as it was.
                    profileStartNumberBottomSheetFragment.getBinding().startNumberInput.setText("");
                    profileStartNumberBottomSheetFragment.getBinding().startNumberLayout.description.setText(R.string.profile_start_number_description);
                    View statusIcon = profileStartNumberBottomSheetFragment.getBinding().startNumberLayout.statusIcon;
                    statusIcon.setVisibility(View.GONE);
                    return;
                } else if (uiState instanceof ProfileStartNumberViewModel.UiState.Linked) {
                    profileStartNumberBottomSheetFragment.getBinding().startNumberInput.setText(R.string.profile_setup_start_number_connected_title);
                    TextView textView = profileStartNumberBottomSheetFragment.getBinding().startNumberLayout.description;
                    Object[] formatArgs = new Object[2];
                    ProfileStartNumberViewModel.UiState.Linked linked = (ProfileStartNumberViewModel.UiState.Linked) uiState;
                    Race race = linked.participant.race;
                    String raceName;
                    // The race name falls back to an empty string when the participant has no race
                    // or the race has no name. The display name falls back to an empty string only
                    // when there is no race, so both format arguments are non-null.
                    if (race == null || (raceName = race.name) == null) {
                        raceName = "";
                    }
                    formatArgs[0] = raceName;
                    formatArgs[1] = race != null ? race.getDisplayName() : "";
                    textView.setText(profileStartNumberBottomSheetFragment.getString(R.string.profile_setup_start_number_connected_description, formatArgs));
                    ImageView imageView = profileStartNumberBottomSheetFragment.getBinding().startNumberLayout.statusIcon;
                    // A linked start number shows a check icon with the success tint.
                    imageView.setImageResource(R.drawable.ic_check_circle);
                    imageView.setImageTintList(ColorStatusTints.INSTANCE.getSuccessTint());
                    imageView.setVisibility(View.VISIBLE);
                    profileStartNumberBottomSheetFragment.getStartNumberViewModel().setInputEnabled(true);
                    MainViewModel mainViewModel = profileStartNumberBottomSheetFragment.getMainViewModel();
                    Participant participant = linked.participant;
                    Objects.requireNonNull(mainViewModel);
                    // Publishing the linked participant to the shared main view model makes it the
                    // selected participant for every observer of that LiveData, not only this
                    // sheet.
                    mainViewModel.selectedParticipant.setValue(participant);
                    return;
                } else if (uiState instanceof ProfileStartNumberViewModel.UiState.Linkable) {
                    profileStartNumberBottomSheetFragment.getBinding().startNumberInput.setText(R.string.profile_setup_start_number_not_validated_title);
                    profileStartNumberBottomSheetFragment.getBinding().startNumberLayout.description.setText(R.string.profile_setup_start_number_not_validated_description);
                    ImageView imageView = profileStartNumberBottomSheetFragment.getBinding().startNumberLayout.statusIcon;
                    // The linkable but not yet validated state shows a question icon with the
                    // warning tint and keeps input enabled.
                    imageView.setImageResource(R.drawable.ic_question_circle);
                    imageView.setImageTintList(ColorStatusTints.INSTANCE.getWarningTint());
                    imageView.setVisibility(View.VISIBLE);
                    profileStartNumberBottomSheetFragment.getStartNumberViewModel().setInputEnabled(true);
                    return;
                } else if (uiState instanceof ProfileStartNumberViewModel.UiState.Invalid) {
                    int code = ((ProfileStartNumberViewModel.UiState.Invalid) uiState).code;
                    // Code 409 shows the already-claimed strings and code 422 the invalid strings.
                    // Both hide the icon and ask the view model to clear the input. Any other code
                    // changes no text.
                    if (code == 409) {
                        profileStartNumberBottomSheetFragment.getBinding().startNumberInput.setText(R.string.profile_setup_start_number_already_claimed_title);
                        profileStartNumberBottomSheetFragment.getBinding().startNumberLayout.description.setText(R.string.profile_setup_start_number_already_claimed_description);
                        View statusIcon = profileStartNumberBottomSheetFragment.getBinding().startNumberLayout.statusIcon;
                        statusIcon.setVisibility(View.GONE);
                        profileStartNumberBottomSheetFragment.getStartNumberViewModel().requestClear();
                    } else if (code == 422) {
                        profileStartNumberBottomSheetFragment.getBinding().startNumberInput.setText(R.string.profile_setup_start_number_invalid_title);
                        profileStartNumberBottomSheetFragment.getBinding().startNumberLayout.description.setText(R.string.profile_start_number_description);
                        View statusIcon = profileStartNumberBottomSheetFragment.getBinding().startNumberLayout.statusIcon;
                        statusIcon.setVisibility(View.GONE);
                        profileStartNumberBottomSheetFragment.getStartNumberViewModel().requestClear();
                    }
                    // Runs for every Invalid code, including codes that matched neither branch
                    // above.
                    profileStartNumberBottomSheetFragment.getStartNumberViewModel().setInputEnabled(false);
                    return;
                } else if (uiState instanceof ProfileStartNumberViewModel.UiState.Loading) {
                    // The loading state shows the unlinked title with the default description and
                    // disables input. The status icon is left as it was.
                    profileStartNumberBottomSheetFragment.getBinding().startNumberInput.setText(R.string.profile_start_number_unlinked_title);
                    profileStartNumberBottomSheetFragment.getBinding().startNumberLayout.description.setText(R.string.profile_start_number_description);
                    profileStartNumberBottomSheetFragment.getStartNumberViewModel().setInputEnabled(false);
                    return;
                } else {
                    return;
                }
            }
            case 16: {
                SearchRankingFragment searchRankingFragment = (SearchRankingFragment) target;
                Boolean loading = (Boolean) obj;
                SwipeRefreshLayout refreshLayout = searchRankingFragment.getBinding().refreshLayout;
                // The refresh spinner mirrors the loading flag, as on the participants search
                // screen.
                refreshLayout.setRefreshing(loading.booleanValue());
                return;
            }
            case 17: {
                RankingFilterFragment rankingFilterFragment = (RankingFilterFragment) target;
                Boolean loading = (Boolean) obj;
                View recycler = rankingFilterFragment.getBinding().recycler;
                // The recycler and the loader take opposite visibility from the same flag, so
                // exactly one is visible.
                recycler.setVisibility(!loading.booleanValue() ? View.VISIBLE : View.GONE);
                View loader = rankingFilterFragment.getBinding().loader;
                loader.setVisibility(loading.booleanValue() ? View.VISIBLE : View.GONE);
                return;
            }
            case 18: {
                SavedEventsFragment savedEventsFragment = (SavedEventsFragment) target;
                Event event = (Event) obj;
                SavedEventsViewModel viewModel = savedEventsFragment.viewModel();
                Objects.requireNonNull(viewModel);
                // The saved-events count is adjusted by one from its current value instead of
                // being recounted. An unset value counts as 0. Example: a count of 3 becomes 4 for
                // a favourited event and 2 otherwise; an unset count becomes 1 for a favourite.
                // The event must be non-null, because its favorite field is read.
                MutableLiveData<Integer> mutableLiveData = viewModel.mutableEventsAmount;
                Integer newAmount;
                if (event.favorite) {
                    Integer value = mutableLiveData.getValue();
                    newAmount = (value != null ? value.intValue() : 0) + 1;
                } else {
                    Integer value = mutableLiveData.getValue();
                    newAmount = (value != null ? value.intValue() : 0) - 1;
                }
                // setValue must be called on the main thread, which is where LiveData delivers
                // onChanged.
                mutableLiveData.setValue(newAmount);
                return;
            }
            case 19: {
                SelfieFragment selfieFragment = (SelfieFragment) target;
                Uri uri = (Uri) obj;
                // The bytes are read on the calling thread before any coroutine starts. A null
                // result skips the upload entirely.
                byte[] bytes = UriReader.readBytes(uri);
                if (bytes != null) {
                    SelfieViewModel viewModel = selfieFragment.getViewModel();
                    Objects.requireNonNull(viewModel);
                    // The upload runs in the view model's scope, so it is cancelled when that view
                    // model is cleared. CoroutineStart.DEFAULT schedules it at once on the scope's
                    // dispatcher.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SelfieUploadAction(viewModel, bytes, null));
                }
                return;
            }
            case 20: {
                SettingsFragment settingsFragment = (SettingsFragment) target;
                // The value is ignored; any emission navigates to the global profile setup
                // destination.
                NavigationHelper.navigate(R.id.action_global_profileSetupFragment, settingsFragment.getNavController());
                return;
            }
            case 21: {
                SettingsEditProfileGenderFragment settingsEditProfileGenderFragment = (SettingsEditProfileGenderFragment) target;
                Integer error = (Integer) obj;
                // A non-null Integer is resolved as a string resource and shown as the field
                // error. Null passes null to setError, which clears the error.
                settingsEditProfileGenderFragment.getBinding().genderInput.setError(error != null ? settingsEditProfileGenderFragment.getString(error) : null);
                return;
            }
            case 22: {
                SettingsEditProfileNameFragment settingsEditProfileNameFragment = (SettingsEditProfileNameFragment) target;
                Boolean loading = (Boolean) obj;
                View saveButton = settingsEditProfileNameFragment.getBinding().saveButton;
                // While loading, the save button is hidden and the loader is shown. When loading
                // ends, they swap back.
                saveButton.setVisibility(!loading.booleanValue() ? View.VISIBLE : View.GONE);
                View loader = settingsEditProfileNameFragment.getBinding().loader;
                loader.setVisibility(loading.booleanValue() ? View.VISIBLE : View.GONE);
                return;
            }
            case 23: {
                SettingsEditProfilePasswordFragment settingsEditProfilePasswordFragment = (SettingsEditProfilePasswordFragment) target;
                Boolean loading = (Boolean) obj;
                View saveButton = settingsEditProfilePasswordFragment.getBinding().saveButton;
                // Same swap as the name screen, between the save button and the loader.
                saveButton.setVisibility(!loading.booleanValue() ? View.VISIBLE : View.GONE);
                View loader = settingsEditProfilePasswordFragment.getBinding().loader;
                loader.setVisibility(loading.booleanValue() ? View.VISIBLE : View.GONE);
                return;
            }
            case 24: {
                SettingsEditProfileRoleFragment settingsEditProfileRoleFragment = (SettingsEditProfileRoleFragment) target;
                // Any emission, whatever its value, pops this screen off the back stack.
                settingsEditProfileRoleFragment.getNavController().popBackStack();
                return;
            }
            case 25: {
                SettingsEditProfileStartNumberFragment settingsEditProfileStartNumberFragment = (SettingsEditProfileStartNumberFragment) target;
                ProfileStartNumberViewModel.UiState uiState = (ProfileStartNumberViewModel.UiState) obj;
                // Handles the same UiState variants as the start-number sheet, using this
                // fragment's own view model. Here Linked, Linkable, Invalid and Loading all leave
                // input enabled, and Unlinked does not touch it.
                if (uiState instanceof ProfileStartNumberViewModel.UiState.Unlinked) {
                    settingsEditProfileStartNumberFragment.getBinding().startNumberInput.setText("");
                    settingsEditProfileStartNumberFragment.getBinding().startNumberLayout.description.setText(R.string.profile_start_number_description);
                    View statusIcon = settingsEditProfileStartNumberFragment.getBinding().startNumberLayout.statusIcon;
                    statusIcon.setVisibility(View.GONE);
                    return;
                } else if (uiState instanceof ProfileStartNumberViewModel.UiState.Linked) {
                    settingsEditProfileStartNumberFragment.getBinding().startNumberInput.setText(R.string.profile_setup_start_number_connected_title);
                    TextView textView = settingsEditProfileStartNumberFragment.getBinding().startNumberLayout.description;
                    Object[] formatArgs = new Object[2];
                    ProfileStartNumberViewModel.UiState.Linked linked = (ProfileStartNumberViewModel.UiState.Linked) uiState;
                    Race race = linked.participant.race;
                    String raceName;
                    // Same fallbacks as the sheet: an empty race name when the race or its name is
                    // missing, and an empty display name only when there is no race.
                    if (race == null || (raceName = race.name) == null) {
                        raceName = "";
                    }
                    formatArgs[0] = raceName;
                    formatArgs[1] = race != null ? race.getDisplayName() : "";
                    textView.setText(settingsEditProfileStartNumberFragment.getString(R.string.profile_setup_start_number_connected_description, formatArgs));
                    ImageView imageView = settingsEditProfileStartNumberFragment.getBinding().startNumberLayout.statusIcon;
                    imageView.setImageResource(R.drawable.ic_check_circle);
                    imageView.setImageTintList(ColorStatusTints.INSTANCE.getSuccessTint());
                    imageView.setVisibility(View.VISIBLE);
                    settingsEditProfileStartNumberFragment.getViewModel().setInputEnabled(true);
                    MainViewModel mainViewModel = settingsEditProfileStartNumberFragment.getMainViewModel();
                    Participant participant = linked.participant;
                    Objects.requireNonNull(mainViewModel);
                    // Sets the linked participant as the shared selected participant, so other
                    // screens observing the main view model update too.
                    mainViewModel.selectedParticipant.setValue(participant);
                    return;
                } else if (uiState instanceof ProfileStartNumberViewModel.UiState.Linkable) {
                    settingsEditProfileStartNumberFragment.getBinding().startNumberInput.setText(R.string.profile_setup_start_number_not_validated_title);
                    settingsEditProfileStartNumberFragment.getBinding().startNumberLayout.description.setText(R.string.profile_setup_start_number_not_validated_description);
                    ImageView imageView = settingsEditProfileStartNumberFragment.getBinding().startNumberLayout.statusIcon;
                    imageView.setImageResource(R.drawable.ic_question_circle);
                    imageView.setImageTintList(ColorStatusTints.INSTANCE.getWarningTint());
                    imageView.setVisibility(View.VISIBLE);
                    settingsEditProfileStartNumberFragment.getViewModel().setInputEnabled(true);
                    return;
                } else if (uiState instanceof ProfileStartNumberViewModel.UiState.Invalid) {
                    int code = ((ProfileStartNumberViewModel.UiState.Invalid) uiState).code;
                    // Code 409 and code 422 each set their own title and description, hide the
                    // icon and request a clear. Other codes leave the text as it was.
                    if (code == 409) {
                        settingsEditProfileStartNumberFragment.getBinding().startNumberInput.setText(R.string.profile_setup_start_number_already_claimed_title);
                        settingsEditProfileStartNumberFragment.getBinding().startNumberLayout.description.setText(R.string.profile_setup_start_number_already_claimed_description);
                        View statusIcon = settingsEditProfileStartNumberFragment.getBinding().startNumberLayout.statusIcon;
                        statusIcon.setVisibility(View.GONE);
                        settingsEditProfileStartNumberFragment.getViewModel().requestClear();
                    } else if (code == 422) {
                        settingsEditProfileStartNumberFragment.getBinding().startNumberInput.setText(R.string.profile_setup_start_number_invalid_title);
                        settingsEditProfileStartNumberFragment.getBinding().startNumberLayout.description.setText(R.string.profile_start_number_description);
                        View statusIcon = settingsEditProfileStartNumberFragment.getBinding().startNumberLayout.statusIcon;
                        statusIcon.setVisibility(View.GONE);
                        settingsEditProfileStartNumberFragment.getViewModel().requestClear();
                    }
                    // Runs for every Invalid code, whichever branch above ran.
                    settingsEditProfileStartNumberFragment.getViewModel().setInputEnabled(true);
                    return;
                } else if (uiState instanceof ProfileStartNumberViewModel.UiState.Loading) {
                    settingsEditProfileStartNumberFragment.getBinding().startNumberInput.setText(R.string.profile_start_number_unlinked_title);
                    settingsEditProfileStartNumberFragment.getBinding().startNumberLayout.description.setText(R.string.profile_start_number_description);
                    // Loading resets the title and description but does not touch the status icon.
                    settingsEditProfileStartNumberFragment.getViewModel().setInputEnabled(true);
                    return;
                } else {
                    return;
                }
            }
            case 26: {
                ShareResultFragment shareResultFragment = (ShareResultFragment) target;
                // The value is ignored; any emission navigates to the global selfie destination.
                NavigationHelper.navigate(R.id.action_global_selfie, shareResultFragment.getNavController());
                return;
            }
            case 27: {
                ShortcutDetailBottomSheetFragment shortcutDetailBottomSheetFragment = (ShortcutDetailBottomSheetFragment) target;
                String value = (String) obj;
                ShortcutViewModel viewModel = shortcutDetailBottomSheetFragment.getViewModel();
                // The emitted string is logged together with the view model's current shortcut
                // through its analytics object.
                viewModel.analytics.log(viewModel.shortcut, value);
                return;
            }
            case 28: {
                ShortcutListFragment shortcutListFragment = (ShortcutListFragment) target;
                Boolean loading = (Boolean) obj;
                View loader = shortcutListFragment.getBinding().loader;
                // The loader is visible only while loading.
                loader.setVisibility(loading.booleanValue() ? View.VISIBLE : View.GONE);
                return;
            }
            default: {
                // Reached for any case number outside 0 to 28.
                TimetableFragment timetableFragment = (TimetableFragment) target;
                TimetableData timetableData = (TimetableData) obj;
                List middle = (List) timetableData.middle;
                List first = (List) timetableData.first;
                // The map is rendered only when middle has entries; first is passed along, and an
                // empty first does not block rendering. Both lists are cast from the timetable
                // data without checks.
                if (!middle.isEmpty()) {
                    MapRenderer.render(timetableFragment.requireContext(), timetableFragment.map, first, middle, timetableFragment.getBinding().mapCard);
                }
                View mapLoadingOverlay = timetableFragment.getBinding().mapLoadingOverlay;
                // The loading overlay is hidden after every emission, even when nothing was
                // rendered.
                mapLoadingOverlay.setVisibility(View.GONE);
                View mapCard = timetableFragment.getBinding().mapCard;
                // The map card follows the same test as rendering, so it is never shown for an
                // empty middle list.
                mapCard.setVisibility(!middle.isEmpty() ? View.VISIBLE : View.GONE);
                return;
            }
        }
    }

    /**
     * Arguments come in the order target, then case number, the reverse of the field declarations.
     * Swapping them at a call site will not compile, because an int parameter cannot accept a
     * screen object.
     */
    public DispatchingObserver(Object obj, int caseId) {
        this.caseId = caseId;
        this.target = obj;
    }
}
