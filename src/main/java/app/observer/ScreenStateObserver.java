/*
 * Delivers change notifications for many screens through one androidx Observer class. Each
 * instance pairs a receiver object with an integer kind, and onChanged switches on that kind. The
 * chosen branch casts both the receiver and the emitted value to the types it expects, then
 * updates that screen's views, adapters or view model. Instances hold no mutable state of their
 * own; everything a branch touches lives on the receiver, its binding or its view model. The kind
 * and the receiver must be created as a matching pair, because every branch casts without checking
 * and ends in a return.
 */
package app.observer;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.mylaps.eventapp.granfondohincapieseries.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import eventfilter.EventFilterAdapter;
import eventfilter.EventFilterItem;
import ext.ViewExtensionsKt;
import features.FeaturesAdapter;
import features.FeaturesDiffCallback;
import handler.ValueHandler;
import kotlin.UninitializedPropertyAccessException;
import kotlin.collections.CollectionsKt;
import filter.EventFilter;
import statistics.ParticipantStat;
import statistics.ParticipantStatistics;
import participant.ParticipantStatsAction;
import features.ParticipantsAdapter;
import rankingfilter.RankingFilterItem;
import ranking.ParticipantListAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import sport.SportChipStyles;
import app.participant.stats.ParticipantStatsAdapter;
import stats.StatItemList;
import theme.ColorStatusTints;
import kotlin.Pair;
import util.CollectionUtils;
import nu.veldezo.event_core.components.EventButton;
import nu.veldezo.event_core.components.EventProfileStateButton;
import nu.veldezo.event_core.components.SportChip;
import nu.veldezo.event_core.data.model.AppAppearance;
import nu.veldezo.event_core.data.model.Event;
import nu.veldezo.event_core.data.model.Participant;
import nu.veldezo.event_core.data.model.Race;
import nu.veldezo.event_core.data.model.Sport;
import nu.veldezo.event_core.feature.circuit_breaker.CircuitBreakerDialogFragment;
import nu.veldezo.event_core.feature.event_detail.EventDetailBottomSheetFragment;
import nu.veldezo.event_core.feature.events_filter_map.EventsFilterMapFragment;
import nu.veldezo.event_core.feature.events_filter_map.filter.EventFilterBottomSheetFragment;
import nu.veldezo.event_core.feature.events_filter_map.filter.EventFilterKey;
import nu.veldezo.event_core.feature.events_search.SearchEventsFragment;
import nu.veldezo.event_core.feature.events_search.SearchEventsViewModel;
import nu.veldezo.event_core.feature.explore.ExploreFragment;
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailBottomSheetFragment;
import nu.veldezo.event_core.feature.participant_detail.after.ParticipantDetailAfterFragment;
import nu.veldezo.event_core.feature.participants.FindParticipantsFragment;
import nu.veldezo.event_core.feature.participants.SearchParticipantsFragment;
import nu.veldezo.event_core.feature.pincode.FollowPinCodeFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupImageFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupStartNumberFragment;
import nu.veldezo.event_core.feature.profile.start_number.ProfileStartNumberBottomSheetFragment;
import nu.veldezo.event_core.feature.profile.start_number.ProfileStartNumberViewModel;
import nu.veldezo.event_core.feature.qr.ScanQrFragment;
import nu.veldezo.event_core.feature.ranking.SearchRankingFragment;
import nu.veldezo.event_core.feature.ranking.SearchRankingViewModel;
import nu.veldezo.event_core.feature.ranking.filter.RankingFilterFragment;
import nu.veldezo.event_core.feature.saved_events.SavedEventsFragment;
import nu.veldezo.event_core.feature.settings.appearance.SettingsAppearanceFragment;
import nu.veldezo.event_core.feature.settings.editprofile.country.SettingsEditProfileCountryFragment;
import nu.veldezo.event_core.feature.settings.editprofile.dateofbirth.SettingsEditProfileDateOfBirthFragment;
import nu.veldezo.event_core.feature.settings.editprofile.email.SettingsEditProfileEmailFragment;
import nu.veldezo.event_core.feature.settings.editprofile.gender.SettingsEditProfileGenderFragment;
import nu.veldezo.event_core.feature.settings.editprofile.name.SettingsEditProfileNameFragment;
import nu.veldezo.event_core.feature.settings.editprofile.password.SettingsEditProfilePasswordFragment;
import nu.veldezo.event_core.feature.settings.editprofile.role.SettingsEditProfileRoleFragment;
import nu.veldezo.event_core.feature.settings.editprofile.startnumber.SettingsEditProfileStartNumberFragment;
import nu.veldezo.event_core.feature.settings.feature.SettingsFeaturesFragment;
import nu.veldezo.event_core.feature.settings.pincode.SettingsPinCodeFragment;
import nu.veldezo.event_core.global.Feature;
import nu.veldezo.shared.data.model.Links;
import nu.veldezo.shared.data.model.Pagination;

/**
 * Observer shared by several screens; the value of {@code kind} selects which body runs.
 */
public final class ScreenStateObserver implements Observer {

    /* Selects which observer body runs. */
    public final int kind;

    /* The receiver the selected body works on. */
    public final Object owner;

    /**
     * Stores the pair without checking it. Nothing here ties id to the owner's type, so a wrong
     * pairing shows up later as a ClassCastException inside onChanged, not at construction.
     */
    public ScreenStateObserver(Object obj, int id) {
        this.kind = id;
        this.owner = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        // Each branch casts obj to the type it expects. The pin-animation, image-dialog, gender
        // and role branches ignore obj and react only to the fact that a value was emitted.
        // Boolean values, and the event count, are unboxed where used, so a null emission in those
        // branches throws NullPointerException.
        switch (this.kind) {
            case 0:
                ((ValueHandler) this.owner).handle(obj);
                return;
            case 1:
                CircuitBreakerDialogFragment circuitBreakerDialogFragment = (CircuitBreakerDialogFragment) this.owner;
                String message = (String) obj;
                // Each emitted string replaces the dialog's message text outright.
                circuitBreakerDialogFragment.getBinding().message.setText(message);
                return;
            case 2:
                EventDetailBottomSheetFragment eventDetailBottomSheetFragment = (EventDetailBottomSheetFragment) this.owner;
                List<Sport> sports = (List) obj;
                // Chips are rebuilt only for a non-empty list. An empty list leaves any earlier
                // chips in place and only hides the container below.
                if (!sports.isEmpty()) {
                    // Every chip added earlier is registered in the flow's referenced ids.
                    // Removing those views first keeps repeated emissions from stacking duplicate
                    // chips in the container.
                    int[] referencedIds = eventDetailBottomSheetFragment.getBinding().sportsFlow.getReferencedIds();
                    for (int referencedId : referencedIds) {
                        View chipView = eventDetailBottomSheetFragment.getBinding().sportsContainer.findViewById(referencedId);
                        eventDetailBottomSheetFragment.getBinding().sportsContainer.removeView(chipView);
                    }
                    ArrayList<Integer> chipIds = new ArrayList<>();
                    for (Sport sport : sports) {
                        // UNKNOWN entries get no chip. If every entry is UNKNOWN, the flow ends up
                        // referencing no ids while the container is still shown, because
                        // visibility below depends on the list size, not on the chip count.
                        if (sport != Sport.UNKNOWN) {
                            Context context = eventDetailBottomSheetFragment.requireContext();
                            SportChip sportChip = new SportChip(context, null, 6);
                            sportChip.setSport(sport);
                            // Ids are gathered in list order and handed to the flow in one call
                            // after the loop, which replaces its earlier references.
                            chipIds.add(sportChip.getId());
                            eventDetailBottomSheetFragment.getBinding().sportsContainer.addView(sportChip);
                        }
                    }
                    // Setting the referenced ids only after all chips are added means the flow
                    // lays out exactly this emission's chips. The chip style is then applied to
                    // that same flow.
                    eventDetailBottomSheetFragment.getBinding().sportsFlow.setReferencedIds(CollectionsKt.toIntArray(chipIds));
                    ViewExtensionsKt.applyChipStyle(eventDetailBottomSheetFragment.getBinding().sportsFlow, SportChipStyles.DEFAULT);
                }
                View sportsContainer = eventDetailBottomSheetFragment.getBinding().sportsContainer;
                // A hidden container takes no layout space.
                sportsContainer.setVisibility(!sports.isEmpty() ? View.VISIBLE : View.GONE);
                return;
            case 3:
                EventsFilterMapFragment eventsFilterMapFragment = (EventsFilterMapFragment) this.owner;
                Integer count = (Integer) obj;
                TextView eventsCount = eventsFilterMapFragment.getBinding().resultsHeader.eventsCount;
                Resources resources = eventsFilterMapFragment.getResources();
                // The count chooses the plural form and is also passed as the format argument. A
                // count of 1 and a count of 5 select different plural entries, each with its own
                // number filled in.
                eventsCount.setText(resources.getQuantityString(R.plurals.general_events_amount, count.intValue(), count));
                return;
            case 4:
                EventFilterBottomSheetFragment eventFilterBottomSheetFragment = (EventFilterBottomSheetFragment) this.owner;
                EventFilter eventFilters = (EventFilter) obj;
                View resetView = eventFilterBottomSheetFragment.getBinding().reset;
                // INVISIBLE, so the reset button keeps its layout space while no filter is active.
                resetView.setVisibility(eventFilters.isActive() ? View.VISIBLE : View.INVISIBLE);
                // The adapter must have been assigned before this observer fires. Reaching it
                // unset throws the same exception a Kotlin lateinit access would.
                EventFilterAdapter eventFilterAdapter = eventFilterBottomSheetFragment.adapter;
                if (eventFilterAdapter == null) {
                    throw new UninitializedPropertyAccessException("lateinit property adapter has not been initialized");
                }
                // Items are built in a fixed order: sport, date, country (only when the adapter's
                // showCountry flag is set), then distance and state. The list therefore always has
                // four or five rows.
                ArrayList filterItems = new ArrayList();
                filterItems.add(new EventFilterItem(EventFilterKey.SPORT, eventFilters.sports));
                filterItems.add(new EventFilterItem(EventFilterKey.DATE, eventFilters.dateRange));
                if (eventFilterAdapter.showCountry) {
                    filterItems.add(new EventFilterItem(EventFilterKey.COUNTRY, eventFilters.country));
                }
                filterItems.add(new EventFilterItem(EventFilterKey.DISTANCE, eventFilters.distances));
                filterItems.add(new EventFilterItem(EventFilterKey.STATE, eventFilters.states));
                // activeKeys is seeded only while the adapter's current list is empty, as on the
                // first emission. Each key whose filter value is non-null is marked active; later
                // emissions add nothing to it here.
                if (eventFilterAdapter.getCurrentList().isEmpty()) {
                    Iterator filterIterator = filterItems.iterator();
                    while (filterIterator.hasNext()) {
                        EventFilterItem eventFilterItem = (EventFilterItem) filterIterator.next();
                        if (eventFilterItem.value != null) {
                            eventFilterAdapter.activeKeys.add(eventFilterItem.key);
                        }
                    }
                }
                // filters is assigned before submitList, so rows bound from this submission can
                // read the new filter values from the adapter.
                eventFilterAdapter.filters = eventFilters;
                eventFilterAdapter.submitList(filterItems);
                return;
            case 5:
                SearchEventsFragment searchEventsFragment = (SearchEventsFragment) this.owner;
                // The emitted event is one updated item. This branch patches it into the view
                // model's current list instead of replacing the whole list.
                Event event = (Event) obj;
                SearchEventsViewModel searchViewModel = searchEventsFragment.getSearchViewModel();
                List<Event> currentEvents = searchViewModel.events.getValue();
                // A mutable copy is made so the old list object is not changed in place and
                // setValue receives a different list. A null current value becomes an empty list,
                // which can never match.
                List updatedEvents = currentEvents != null ? CollectionsKt.toMutableList(currentEvents) : new ArrayList();
                Iterator eventIterator = updatedEvents.iterator();
                // Finds the first position whose id equals event.id, compared with ==, or -1 when
                // none does. For ids [7, 9, 12] and an event with id 9, the index is 1.
                int index = 0;
                while (true) {
                    if (!eventIterator.hasNext()) {
                        index = -1;
                        break;
                    }
                    if (((Event) eventIterator.next()).id == event.id) {
                        break;
                    }
                    index++;
                }
                // When the event is not in the list, nothing is set, so observers of events get no
                // extra update.
                if (index != -1) {
                    updatedEvents.set(index, event);
                    searchViewModel.events.setValue(updatedEvents);
                    return;
                }
                return;
            case 6:
                ExploreFragment exploreFragment = (ExploreFragment) this.owner;
                List featuredEvents = (List) obj;
                ListAdapter featuredAdapter = exploreFragment.featuredAdapter;
                if (featuredAdapter == null) {
                    throw new UninitializedPropertyAccessException("lateinit property featuredAdapter has not been initialized");
                }
                // The list is submitted even when empty, so the adapter clears. The recycler and
                // its header are then shown or hidden together, based on that same emptiness.
                featuredAdapter.submitList(featuredEvents);
                View featuredRecycler = exploreFragment.getBinding().featuredRecycler;
                featuredRecycler.setVisibility(!featuredEvents.isEmpty() ? View.VISIBLE : View.GONE);
                View featuredHeader = exploreFragment.getBinding().featuredHeader;
                featuredHeader.setVisibility(!featuredEvents.isEmpty() ? View.VISIBLE : View.GONE);
                return;
            case 7:
                ParticipantDetailBottomSheetFragment participantDetailBottomSheetFragment = (ParticipantDetailBottomSheetFragment) this.owner;
                Boolean loading = (Boolean) obj;
                EventProfileStateButton eventProfileStateButton = participantDetailBottomSheetFragment.getBinding().stateButton;
                // Passes the loading flag straight to the state button.
                eventProfileStateButton.setLoading(loading.booleanValue());
                return;
            case 8:
                ParticipantDetailAfterFragment participantDetailAfterFragment = (ParticipantDetailAfterFragment) this.owner;
                Pair timetableData = (Pair) obj;
                Participant participant = (Participant) timetableData.getFirst();
                ParticipantStatistics participantStatistics = (ParticipantStatistics) timetableData.getSecond();
                // The stats recycler's adapter is looked up at emission time. If it is absent or
                // of another type, the emission is dropped without building anything.
                RecyclerView.Adapter adapter = participantDetailAfterFragment.getBinding().statisticsRecycler.getAdapter();
                ListAdapter statsAdapter = null;
                if (adapter instanceof ParticipantStatsAdapter) {
                    statsAdapter = (ParticipantStatsAdapter) adapter;
                }
                if (statsAdapter != null) {
                    // Rows get fixed ids: 1 for distance, 2 for average pace, 3 for finish time.
                    // With null statistics none of the three is added, and only what the action
                    // below adds remains.
                    StatItemList<ParticipantStat> statItemList = new StatItemList<>();
                    if (participantStatistics != null) {
                        String distance = participantStatistics.formatDistance(participantDetailAfterFragment.requireContext());
                        String distanceLabel = participantDetailAfterFragment.getString(R.string.participant_detail_statistics_distance);
                        statItemList.add(new ParticipantStat(1, distance, distanceLabel));
                        String averagePace = participantStatistics.formatAveragePace();
                        String averagePaceLabel = participantDetailAfterFragment.getString(R.string.participant_detail_statistics_average_pace);
                        statItemList.add(new ParticipantStat(2, averagePace, averagePaceLabel));
                        String finishTime = participantStatistics.formatFinishTime();
                        String finishTimeLabel = participantDetailAfterFragment.getString(R.string.participant_detail_statistics_finish_time);
                        statItemList.add(new ParticipantStat(3, finishTime, finishTimeLabel));
                    }
                    // The action receives this same statItemList, and the list is built and
                    // submitted only after this call. Anything the action adds to statItemList is
                    // therefore part of what is shown.
                    Feature.RANKINGS.applyIfEnabled(new ParticipantStatsAction(participant, participantDetailAfterFragment, statItemList));
                    statsAdapter.submitList(CollectionUtils.build(statItemList), null);
                    return;
                }
                return;
            case 9:
                FindParticipantsFragment findParticipantsFragment = (FindParticipantsFragment) this.owner;
                List foundParticipants = (List) obj;
                ParticipantsAdapter participantsAdapter = findParticipantsFragment.participantsAdapter;
                if (participantsAdapter == null) {
                    throw new UninitializedPropertyAccessException("lateinit property participantsAdapter has not been initialized");
                }
                // hasNextPage is true only when pagination, its links and links.next are all
                // non-null; a missing level at any point counts as no further page. It is read
                // from the view model at emission time, so it reflects whatever pagination is held
                // when the list arrives.
                Pagination pagination = findParticipantsFragment.getViewModel().pagination;
                Links links;
                boolean hasNextPage = ((pagination == null || (links = pagination.links) == null) ? null : links.next) != null;
                participantsAdapter.submitParticipants(foundParticipants, hasNextPage, null);
                return;
            case 10:
                SearchParticipantsFragment searchParticipantsFragment = (SearchParticipantsFragment) this.owner;
                List searchedParticipants = (List) obj;
                ParticipantsAdapter searchAdapter = searchParticipantsFragment.adapter;
                if (searchAdapter == null) {
                    throw new UninitializedPropertyAccessException("lateinit property adapter has not been initialized");
                }
                Pagination searchPagination = searchParticipantsFragment.getViewModel().pagination;
                Links searchLinks;
                boolean searchHasNextPage = ((searchPagination == null || (searchLinks = searchPagination.links) == null) ? null : searchLinks.next) != null;
                // Same paging rule as the find-participants case.
                searchAdapter.submitParticipants(searchedParticipants, searchHasNextPage, null);
                return;
            case 11:
                FollowPinCodeFragment followPinCodeFragment = (FollowPinCodeFragment) this.owner;
                // The emitted value is ignored. Every emission restarts the same Animation
                // instance on the pin layout's root view.
                View pinLayout = followPinCodeFragment.getBinding().pinLayout.root;
                Animation animation = followPinCodeFragment.animation;
                if (animation == null) {
                    throw new UninitializedPropertyAccessException("lateinit property animation has not been initialized");
                }
                pinLayout.startAnimation(animation);
                return;
            case 12:
                ProfileSetupImageFragment profileSetupImageFragment = (ProfileSetupImageFragment) this.owner;
                // The emitted value is ignored. Each emission calls show on the dialog taken from
                // the fragment's dialog holder.
                profileSetupImageFragment.dialog.getValue().show();
                return;
            case 13:
                ProfileSetupStartNumberFragment profileSetupStartNumberFragment = (ProfileSetupStartNumberFragment) this.owner;
                ProfileStartNumberViewModel.UiState uiState = (ProfileStartNumberViewModel.UiState) obj;
                // Each UI state sets some of title, description and status icon, then calls
                // setCanContinue. Only Linked and Linkable pass true.
                if (uiState instanceof ProfileStartNumberViewModel.UiState.Unlinked) {
                    TextView titleView = profileSetupStartNumberFragment.getBinding().title;
                    Integer step = profileSetupStartNumberFragment.getSetupViewModel().step.getValue();
                    // A null step counts as 0, and the shown number is step + 1. Step 2 yields "3.
                    // " followed by the title string.
                    String format = String.format("%d. %s", (step == null ? 0 : step) + 1, profileSetupStartNumberFragment.getString(R.string.profile_setup_start_number_title));
                    titleView.setText(format);
                    profileSetupStartNumberFragment.getBinding().startNumberLayout.description.setText(R.string.profile_setup_start_number_description);
                    View statusIcon = profileSetupStartNumberFragment.getBinding().startNumberLayout.statusIcon;
                    statusIcon.setVisibility(View.GONE);
                    profileSetupStartNumberFragment.getStartNumberViewModel().setCanContinue(false);
                    return;
                }
                if (uiState instanceof ProfileStartNumberViewModel.UiState.Linked) {
                    profileSetupStartNumberFragment.getBinding().title.setText(R.string.profile_setup_start_number_connected_title);
                    TextView descriptionView = profileSetupStartNumberFragment.getBinding().startNumberLayout.description;
                    ProfileStartNumberViewModel.UiState.Linked linked = (ProfileStartNumberViewModel.UiState.Linked) uiState;
                    Race race = linked.participant.race;
                    String raceName;
                    // A missing race or race name becomes an empty string, and a missing race also
                    // gives an empty subtitle. The description format therefore always receives
                    // two non-null string arguments.
                    if (race == null || (raceName = race.name) == null) {
                        raceName = "";
                    }
                    descriptionView.setText(profileSetupStartNumberFragment.getString(R.string.profile_setup_start_number_connected_description, raceName, race != null ? race.getSubtitle() : ""));
                    ImageView linkedIcon = profileSetupStartNumberFragment.getBinding().startNumberLayout.statusIcon;
                    linkedIcon.setImageResource(R.drawable.ic_check_circle);
                    linkedIcon.setImageTintList(ColorStatusTints.INSTANCE.successTint());
                    linkedIcon.setVisibility(View.VISIBLE);
                    profileSetupStartNumberFragment.getStartNumberViewModel().setCanContinue(true);
                    return;
                }
                if (uiState instanceof ProfileStartNumberViewModel.UiState.Linkable) {
                    profileSetupStartNumberFragment.getBinding().title.setText(R.string.profile_setup_start_number_not_validated_title);
                    profileSetupStartNumberFragment.getBinding().startNumberLayout.description.setText(R.string.profile_setup_start_number_not_validated_description);
                    ImageView linkableIcon = profileSetupStartNumberFragment.getBinding().startNumberLayout.statusIcon;
                    linkableIcon.setImageResource(R.drawable.ic_question_circle);
                    linkableIcon.setImageTintList(ColorStatusTints.INSTANCE.unverifiedTint());
                    linkableIcon.setVisibility(View.VISIBLE);
                    profileSetupStartNumberFragment.getStartNumberViewModel().setCanContinue(true);
                    return;
                }
                if (uiState instanceof ProfileStartNumberViewModel.UiState.Invalid) {
                    int code = ((ProfileStartNumberViewModel.UiState.Invalid) uiState).code;
                    // Only 409 and 422 change the text, hide the icon and reset the start number.
                    // Any other code keeps the earlier text and icon and only disables continuing.
                    if (code == 409) {
                        profileSetupStartNumberFragment.getBinding().title.setText(R.string.profile_setup_start_number_already_claimed_title);
                        profileSetupStartNumberFragment.getBinding().startNumberLayout.description.setText(R.string.profile_setup_start_number_already_claimed_description);
                        View claimedIcon = profileSetupStartNumberFragment.getBinding().startNumberLayout.statusIcon;
                        claimedIcon.setVisibility(View.GONE);
                        profileSetupStartNumberFragment.getStartNumberViewModel().resetStartNumber();
                    } else if (code == 422) {
                        profileSetupStartNumberFragment.getBinding().title.setText(R.string.profile_setup_start_number_invalid_title);
                        profileSetupStartNumberFragment.getBinding().startNumberLayout.description.setText(R.string.profile_start_number_description);
                        View invalidIcon = profileSetupStartNumberFragment.getBinding().startNumberLayout.statusIcon;
                        invalidIcon.setVisibility(View.GONE);
                        profileSetupStartNumberFragment.getStartNumberViewModel().resetStartNumber();
                    }
                    // Continuing is disabled for every Invalid code, after any reset above has
                    // run.
                    profileSetupStartNumberFragment.getStartNumberViewModel().setCanContinue(false);
                    return;
                }
                // Loading resets the title and description but leaves the status icon as the
                // previous state left it.
                if (uiState instanceof ProfileStartNumberViewModel.UiState.Loading) {
                    profileSetupStartNumberFragment.getBinding().title.setText(R.string.profile_start_number_unlinked_title);
                    profileSetupStartNumberFragment.getBinding().startNumberLayout.description.setText(R.string.profile_start_number_description);
                    profileSetupStartNumberFragment.getStartNumberViewModel().setCanContinue(false);
                    return;
                }
                // A state matching none of the checks above changes nothing, not even the continue
                // flag.
                return;
            case 14:
                ProfileStartNumberBottomSheetFragment profileStartNumberBottomSheetFragment = (ProfileStartNumberBottomSheetFragment) this.owner;
                Boolean linkedState = (Boolean) obj;
                EventButton eventButton = profileStartNumberBottomSheetFragment.getBinding().connectButton;
                // True shows the finish label and false the connect label. The settings
                // start-number branch uses the same mapping.
                eventButton.setText(linkedState.booleanValue() ? R.string.general_finish : R.string.profile_setup_start_number_connect);
                return;
            case 15:
                ScanQrFragment scanQrFragment = (ScanQrFragment) this.owner;
                Boolean scanLoading = (Boolean) obj;
                View scanLoadingOverlay = scanQrFragment.getBinding().loadingOverlay;
                // When not loading, the overlay is GONE rather than INVISIBLE, so it takes no
                // layout space.
                scanLoadingOverlay.setVisibility(scanLoading.booleanValue() ? View.VISIBLE : View.GONE);
                return;
            case 16:
                SearchRankingFragment searchRankingFragment = (SearchRankingFragment) this.owner;
                List rankedParticipants = (List) obj;
                ParticipantListAdapter participantListAdapter = searchRankingFragment.adapter;
                // Unlike the other adapter branches, an unset adapter here is skipped silently
                // instead of throwing.
                if (participantListAdapter != null) {
                    SearchRankingViewModel viewModel = searchRankingFragment.getViewModel();
                    List<Participant> currentParticipants = viewModel.participantsLiveData.getValue();
                    Participant firstParticipant;
                    Integer rank;
                    int firstRank;
                    // firstRank comes from the first participant the view model currently holds.
                    // It falls back to 1 when the list, its first element or that element's rank
                    // is missing.
                    if (currentParticipants != null && (firstParticipant = CollectionsKt.firstOrNull(currentParticipants)) != null
                            && (rank = firstParticipant.rank) != null) {
                        firstRank = rank;
                    } else {
                        firstRank = 1;
                    }
                    // The second flag is true only for a list not starting at rank 1 while
                    // lastQuery is set. First rank 41 with a non-null lastQuery gives true; first
                    // rank 1, or a null lastQuery, gives false. The third flag is true when
                    // getNextPage returns non-null.
                    participantListAdapter.submitPage(rankedParticipants, firstRank != 1 && viewModel.lastQuery != null, searchRankingFragment.getViewModel().getNextPage() != null);
                }
                return;
            case 17:
                RankingFilterFragment rankingFilterFragment = (RankingFilterFragment) this.owner;
                List rankingFilterItems = (List) obj;
                View rankingReset = rankingFilterFragment.getBinding().reset;
                boolean allEmpty = true;
                // allEmpty stays true for an empty list or when every item's value is null or "".
                // The first item with a non-empty value stops the scan, and the reset button is
                // shown.
                if (!rankingFilterItems.isEmpty()) {
                    Iterator itemIterator = rankingFilterItems.iterator();
                    while (itemIterator.hasNext()) {
                        String value = ((RankingFilterItem) itemIterator.next()).value;
                        if (value != null && value.length() != 0) {
                            allEmpty = false;
                            break;
                        }
                    }
                }
                rankingReset.setVisibility(allEmpty ? View.INVISIBLE : View.VISIBLE);
                ListAdapter rankingFilterAdapter = rankingFilterFragment.adapter;
                if (rankingFilterAdapter == null) {
                    throw new UninitializedPropertyAccessException("lateinit property adapter has not been initialized");
                }
                // The items are submitted as emitted, after the reset visibility has been decided
                // from them.
                rankingFilterAdapter.submitList(rankingFilterItems);
                return;
            case 18:
                SavedEventsFragment savedEventsFragment = (SavedEventsFragment) this.owner;
                Boolean refreshing = (Boolean) obj;
                SwipeRefreshLayout swipeRefresh = savedEventsFragment.getBinding().swipeRefresh;
                // Copies the flag onto the swipe-to-refresh spinner, so the spinner stops only
                // once false is emitted.
                swipeRefresh.setRefreshing(refreshing.booleanValue());
                return;
            case 19:
                SettingsAppearanceFragment settingsAppearanceFragment = (SettingsAppearanceFragment) this.owner;
                AppAppearance appAppearance = (AppAppearance) obj;
                // The appearance's name resource is resolved to a string here before being passed
                // to the appearance view.
                settingsAppearanceFragment.getBinding().appearance.setValue(settingsAppearanceFragment.getString(appAppearance.getNameRes()), false);
                return;
            case 20:
                SettingsEditProfileCountryFragment settingsEditProfileCountryFragment = (SettingsEditProfileCountryFragment) this.owner;
                Boolean countrySaving = (Boolean) obj;
                View countrySaveButton = settingsEditProfileCountryFragment.getBinding().saveButton;
                // The save button and the loader are exclusive. Saving true hides the button and
                // shows the loader; false does the reverse.
                countrySaveButton.setVisibility(!countrySaving.booleanValue() ? View.VISIBLE : View.GONE);
                View countryLoader = settingsEditProfileCountryFragment.getBinding().loader;
                countryLoader.setVisibility(countrySaving.booleanValue() ? View.VISIBLE : View.GONE);
                return;
            case 21:
                SettingsEditProfileDateOfBirthFragment settingsEditProfileDateOfBirthFragment = (SettingsEditProfileDateOfBirthFragment) this.owner;
                Boolean dateOfBirthSaving = (Boolean) obj;
                View dateOfBirthSaveButton = settingsEditProfileDateOfBirthFragment.getBinding().saveButton;
                // Same button and loader toggle as the country branch, for the date-of-birth
                // screen.
                dateOfBirthSaveButton.setVisibility(!dateOfBirthSaving.booleanValue() ? View.VISIBLE : View.GONE);
                View dateOfBirthLoader = settingsEditProfileDateOfBirthFragment.getBinding().loader;
                dateOfBirthLoader.setVisibility(dateOfBirthSaving.booleanValue() ? View.VISIBLE : View.GONE);
                return;
            case 22:
                SettingsEditProfileEmailFragment settingsEditProfileEmailFragment = (SettingsEditProfileEmailFragment) this.owner;
                Boolean emailSaving = (Boolean) obj;
                View emailSaveButton = settingsEditProfileEmailFragment.getBinding().saveButton;
                // Same toggle again, for the email screen.
                emailSaveButton.setVisibility(!emailSaving.booleanValue() ? View.VISIBLE : View.GONE);
                View emailLoader = settingsEditProfileEmailFragment.getBinding().loader;
                emailLoader.setVisibility(emailSaving.booleanValue() ? View.VISIBLE : View.GONE);
                return;
            case 23:
                SettingsEditProfileGenderFragment settingsEditProfileGenderFragment = (SettingsEditProfileGenderFragment) this.owner;
                // The value is ignored; any emission navigates one step up the back stack.
                settingsEditProfileGenderFragment.getNavController().navigateUp();
                return;
            case 24:
                SettingsEditProfileNameFragment settingsEditProfileNameFragment = (SettingsEditProfileNameFragment) this.owner;
                Integer nameError = (Integer) obj;
                // The Integer is passed unchanged, null included, to the name input's setError.
                settingsEditProfileNameFragment.getBinding().nameInput.setError(nameError);
                return;
            case 25:
                SettingsEditProfilePasswordFragment settingsEditProfilePasswordFragment = (SettingsEditProfilePasswordFragment) this.owner;
                Integer passwordError = (Integer) obj;
                // Same pass-through as the name branch, for the password input.
                settingsEditProfilePasswordFragment.getBinding().passwordInput.setError(passwordError);
                return;
            case 26:
                SettingsEditProfileRoleFragment settingsEditProfileRoleFragment = (SettingsEditProfileRoleFragment) this.owner;
                // As in the gender branch, any emission leaves the screen by navigating up.
                settingsEditProfileRoleFragment.getNavController().navigateUp();
                return;
            case 27:
                SettingsEditProfileStartNumberFragment settingsEditProfileStartNumberFragment = (SettingsEditProfileStartNumberFragment) this.owner;
                Boolean startNumberLinked = (Boolean) obj;
                EventButton connectButton = settingsEditProfileStartNumberFragment.getBinding().connectButton;
                // Same true/false label mapping as the profile start-number bottom sheet.
                connectButton.setText(startNumberLinked.booleanValue() ? R.string.general_finish : R.string.profile_setup_start_number_connect);
                return;
            case 28:
                SettingsFeaturesFragment settingsFeaturesFragment = (SettingsFeaturesFragment) this.owner;
                List features = (List) obj;
                FeaturesAdapter featuresAdapter = settingsFeaturesFragment.featuresAdapter;
                // The diff is calculated while featuresAdapter.items still holds the old list, and
                // the callback is given the adapter itself. Only then are the items replaced and
                // the diff dispatched, so the notifications describe the change to the new
                // contents. calculateDiff runs synchronously on the calling thread.
                DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new FeaturesDiffCallback(featuresAdapter, features));
                featuresAdapter.items.clear();
                featuresAdapter.items.addAll(features);
                diffResult.dispatchUpdatesTo(featuresAdapter);
                return;
            // Every id outside 0 to 28, negative ones included, runs this body and casts owner to
            // SettingsPinCodeFragment.
            default:
                SettingsPinCodeFragment settingsPinCodeFragment = (SettingsPinCodeFragment) this.owner;
                Boolean pinLoading = (Boolean) obj;
                View pinLoadingOverlay = settingsPinCodeFragment.getBinding().loadingOverlay;
                // The overlay follows the flag, using GONE when false so it frees its layout
                // space.
                pinLoadingOverlay.setVisibility(pinLoading.booleanValue() ? View.VISIBLE : View.GONE);
                return;
        }
    }
}
