/*
 * Routes a LiveData emission to one of many screen handlers, chosen by the int kind fixed at
 * construction. In onChanged, target is cast to the class that case expects and o to the value
 * type it reads. The case then updates views, adapters, a view model or navigation on that target
 * and returns. The two final fields are the only state, and nothing is shared between instances.
 * Each kind must be paired with a target of the matching class, or the cast throws on the first
 * emission; kinds 0 to 28 have their own cases and every other value runs the default branch.
 */
package app.clicks;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.lifecycle.ViewModelKt;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ListAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.actions.CreateProfileClickListener;
import app.callbacks.FragmentCallback;
import app.data.TimetableData;
import app.databinding.ProfileSetupGpsBinding;
import app.eventfilters.EventFilterResult;
import app.bindings.EventsMapController;
import app.filtermap.FilterMapSearchJob;
import helpers.DialogBuilder;
import app.listeners.PrimaryActionClickListener;
import app.profilesetup.ProfileSetupPageFactory;
import app.racelist.RaceListAdapter;
import app.selfie.SelfieOverlayAdapter;
import app.selfie.SelfieParticipantAdapter;
import app.splits.SplitsAdapter;
import app.theme.ColorStatusTints;
import app.util.CollectionUtils;

import com.mylaps.eventapp.granfondohincapieseries.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.collections.MapsKt;

import nu.veldezo.event_core.components.EventButton;
import nu.veldezo.event_core.data.model.ListUpdate;
import nu.veldezo.event_core.data.model.Participant;
import nu.veldezo.event_core.data.model.Profile;
import nu.veldezo.event_core.data.model.RaceState;
import nu.veldezo.event_core.data.model.Ranking;
import nu.veldezo.event_core.data.model.RankingFilter;
import nu.veldezo.event_core.feature.email_validation.EmailValidationFragment;
import nu.veldezo.event_core.feature.event_detail.EventDetailBottomSheetFragment;
import nu.veldezo.event_core.feature.events_filter_map.EventsFilterMapViewModel;
import nu.veldezo.event_core.feature.events_search.SearchEventsFragment;
import nu.veldezo.event_core.feature.explore.ExploreFragment;
import nu.veldezo.event_core.feature.notifications.NotificationsFragment;
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailBottomSheetFragment;
import nu.veldezo.event_core.feature.participant_detail.after.ParticipantDetailAfterFragment;
import nu.veldezo.event_core.feature.participant_detail.during.ParticipantDetailDuringFragment;
import nu.veldezo.event_core.feature.participants.FindParticipantsFragment;
import nu.veldezo.event_core.feature.participants.FindParticipantsViewModel;
import nu.veldezo.event_core.feature.participants.SearchParticipantsViewModel;
import nu.veldezo.event_core.feature.pincode.FollowPinCodeFragment;
import nu.veldezo.event_core.feature.profile.EventProfileFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupGpsFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupGpsViewModel;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupImageFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupRoleFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupStartNumberFragment;
import nu.veldezo.event_core.feature.profile.start_number.ProfileStartNumberBottomSheetFragment;
import nu.veldezo.event_core.feature.race_list.RaceListBottomSheetFragment;
import nu.veldezo.event_core.feature.ranking.RankingListFragment;
import nu.veldezo.event_core.feature.ranking.RankingViewModel;
import nu.veldezo.event_core.feature.saved_events.SavedEventsFragment;
import nu.veldezo.event_core.feature.selfie.SelfieFragment;
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileFragment;
import nu.veldezo.event_core.feature.settings.editprofile.country.SettingsEditProfileCountryFragment;
import nu.veldezo.event_core.feature.settings.editprofile.dateofbirth.SettingsEditProfileDateOfBirthFragment;
import nu.veldezo.event_core.feature.settings.editprofile.email.SettingsEditProfileEmailFragment;
import nu.veldezo.event_core.feature.settings.editprofile.name.SettingsEditProfileNameFragment;
import nu.veldezo.event_core.feature.settings.editprofile.password.SettingsEditProfilePasswordFragment;
import nu.veldezo.event_core.feature.settings.editprofile.startnumber.SettingsEditProfileStartNumberFragment;
import nu.veldezo.shared.data.model.Links;
import nu.veldezo.shared.data.model.Pagination;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * Shared observer for many screens; {@code kind} selects which screen's handler runs.
 */
public final class ObserverDispatcher implements Observer {

    /**
     * Chooses the case in onChanged. It is final, so one instance always runs the same handler.
     * Values 0 to 28 each have their own case, and every other value, negatives included, reaches
     * the default branch.
     */
    public final int kind;
    /**
     * Held as a plain Object and cast only inside onChanged. A target whose type does not match
     * the case for kind is not caught here; it throws ClassCastException when the first value
     * arrives.
     */
    public final Object target;

    /**
     * Stores both values without checks. The caller must pair each kind with a target of the class
     * that case casts to. For example, 2 needs an EventsFilterMapViewModel and 20 a
     * RankingViewModel, since those two cases act on view models rather than fragments.
     */
    public ObserverDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Each case casts o to the type it reads and returns after one round of updates. Cases that
     * unbox o as a Boolean or Integer (4, 5, 13, 16, 19 and 23) throw NullPointerException on a
     * null value. Cases 0, 6, 17, 26, 27, 28 and the default never use the value of o, so for them
     * an emission is only a trigger.
     */
    @Override
    public void onChanged(Object o)  {
        switch (this.kind) {
            // The value is not read. Every emission calls navigateUp on the lazily obtained
            // controller, so two emissions navigate up twice.
            case 0:  {
                EmailValidationFragment fragmentThis = (EmailValidationFragment) this.target;
                fragmentThis.navControllerLazy.getValue().navigateUp();
                return;
            }
            case 1:  {
                EventDetailBottomSheetFragment fragmentThis = (EventDetailBottomSheetFragment) this.target;
                // The list is read with isEmpty before it reaches the adapter, so a null value
                // throws before any view changes.
                List races = (List) o;
                View view = fragmentThis.getBinding().raceHeader;
                boolean hasRaces = false;
                // Header, recycler and divider follow one rule: shown for a non-empty list,
                // gone for an empty one. Keep all three in step.
                view.setVisibility(!races.isEmpty() ? View.VISIBLE : View.GONE);
                View raceRecyclerView = fragmentThis.getBinding().raceRecycler;
                raceRecyclerView.setVisibility(!races.isEmpty() ? View.VISIBLE : View.GONE);
                View view3 = fragmentThis.getBinding().raceDivider;
                if (!races.isEmpty()) {
                    hasRaces = true;
                }
                view3.setVisibility(hasRaces ? View.VISIBLE : View.GONE);
                ListAdapter racesAdapter = fragmentThis.raceAdapter;
                // The list is submitted even when empty, so an empty emission clears the adapter's
                // rows rather than leaving old races behind.
                racesAdapter.submitList(races);
                return;
            }
            case 2:  {
                // Here the target is the view model itself. Each filter result launches a new
                // FilterMapSearchJob in viewModelScope with the default start mode, so the job is
                // scheduled at once and is cancelled when the view model is cleared. This case
                // does not cancel jobs launched by earlier emissions.
                EventsFilterMapViewModel eventsFilterMapViewModel = (EventsFilterMapViewModel) this.target;
                EventFilterResult eventFilterResult = (EventFilterResult) o;
                BuildersKt.launch(ViewModelKt.getViewModelScope(eventsFilterMapViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FilterMapSearchJob(eventsFilterMapViewModel, eventFilterResult, null));
                return;
            }
            case 3:  {
                SearchEventsFragment searchEventsFragment = (SearchEventsFragment) this.target;
                List events = (List) o;
                EventsMapController eventsMapController = searchEventsFragment.adapter;
                // With no adapter yet, the emitted events are dropped, not stored; only a later
                // emission reaches the adapter.
                if (eventsMapController != null) {
                    Pagination pagination = searchEventsFragment.getSearchViewModel().pagination;
                    Links links = pagination != null ? pagination.links : null;
                    // hasNext is true only when pagination, its links and links.next are all
                    // non-null. For example, a null pagination or a null next link gives false for
                    // setEvents.
                    boolean hasNext = (links != null ? links.next : null) != null;
                    eventsMapController.setEvents(events, hasNext);
                    return;
                }
                return;
            }
            case 4:  {
                ExploreFragment exploreFragment = (ExploreFragment) this.target;
                // The Boolean drives the pull-to-refresh spinner directly: true shows it, false
                // hides it.
                Boolean isLoading = (Boolean) o;
                SwipeRefreshLayout swipeRefreshLayout = exploreFragment.getBinding().swipeRefresh;
                swipeRefreshLayout.setRefreshing(isLoading);
                return;
            }
            case 5:  {
                NotificationsFragment notificationsFragment = (NotificationsFragment) this.target;
                // Same rule as case 4, for the notifications list: the emitted Boolean is the
                // refreshing state, and a null value fails on unboxing.
                Boolean isRefreshing = (Boolean) o;
                SwipeRefreshLayout swipeRefreshLayout = notificationsFragment.getBinding().swipeRefresh;
                swipeRefreshLayout.setRefreshing(isRefreshing);
                return;
            }
            case 6:  {
                // The emitted Boolean is cast but its value is not read. So every emission, true
                // or false, builds and shows a new create-profile dialog, and two emissions show
                // two dialogs.
                Fragment participantDetailBottomSheetFragment = (ParticipantDetailBottomSheetFragment) this.target;
                Boolean loading = (Boolean) o;
                DialogBuilder dialogBuilder = new DialogBuilder(participantDetailBottomSheetFragment.requireContext());
                // The icon is tinted with the primary color from ColorStatusTints; the title,
                // message and button labels are string resources.
                dialogBuilder.setIcon(R.drawable.ic_profile, ColorStatusTints.INSTANCE.getPrimaryColor());
                dialogBuilder.setTitle(R.string.claim_participant_create_profile_dialog_title);
                dialogBuilder.setMessage(R.string.claim_participant_create_profile_dialog_message);
                dialogBuilder.setPositiveButton(R.string.general_create_profile, new CreateProfileClickListener(participantDetailBottomSheetFragment, 1));
                // The negative button is given only its label, with no listener of its own.
                dialogBuilder.setNegativeButton(R.string.general_cancel);
                dialogBuilder.show();
                return;
            }
            case 7:  {
                ParticipantDetailAfterFragment participantDetailAfterFragment = (ParticipantDetailAfterFragment) this.target;
                // The value is a pair: first is the list and second the RaceState. Both go to the
                // view model's update, together with a callback built from the fragment and that
                // same list.
                TimetableData timetableData = (TimetableData) o;
                List list = (List) timetableData.first;
                RaceState raceState = (RaceState) timetableData.second;
                participantDetailAfterFragment.viewModelLazy.getValue().update(list, raceState, new FragmentCallback(participantDetailAfterFragment, list, 3));
                return;
            }
            case 8:  {
                ParticipantDetailDuringFragment participantDetailDuringFragment = (ParticipantDetailDuringFragment) this.target;
                // The splits list goes to the adapter together with a FragmentCallback that
                // captures the same list.
                List list = (List) o;
                SplitsAdapter splitsAdapter = participantDetailDuringFragment.splitsAdapter;
                splitsAdapter.setSplits(list, new FragmentCallback(participantDetailDuringFragment, list, 4));
                return;
            }
            case 9:  {
                FindParticipantsFragment findParticipantsFragment = (FindParticipantsFragment) this.target;
                // Replaces the participant that has the same id in the current list. The list is
                // copied with toMutableList, so the list held by participantsLiveData is not
                // changed in place, and setValue then publishes a new list instance. setValue must
                // run on the main thread.
                Participant participant = (Participant) o;
                FindParticipantsViewModel viewModel = findParticipantsFragment.getViewModel();
                List<Participant> currentParticipants = viewModel.participantsLiveData.getValue();
                // A null current value becomes an empty ArrayList, which never matches, so nothing
                // is set.
                List arrayList = currentParticipants != null ? kotlin.collections.CollectionsKt.toMutableList(currentParticipants) : new ArrayList();
                Iterator it = arrayList.iterator();
                int i = 0;
                // Linear search for the first index whose id equals participant.id. Example: ids
                // 4, 7, 9 and an incoming id 7 leave i at 1, while an id of 8 runs off the end and
                // sets i to -1. Only the first match is replaced.
                while (true) {
                    if (!it.hasNext()) {
                        i = - 1;
                        break;
                    } else if (((Participant) it.next()).id == participant.id) {
                        break;
                    } else {
                        i++;
                    }
                }
                // With no match the LiveData is left unchanged and no new value is set.
                if (i != - 1) {
                    arrayList.set(i, participant);
                    viewModel.participantsLiveData.setValue(arrayList);
                    return;
                }
                return;
            }
            case 10:  {
                SearchParticipantsViewModel searchParticipantsViewModel = (SearchParticipantsViewModel) this.target;
                // Queries are filtered by length before a search. Null or empty calls search with
                // null; three or more characters search with the text; one or two characters make
                // no call, so the previous results stay. Example: "ab" does nothing, "abc"
                // searches.
                String search = (String) o;
                if (search == null || search.length() == 0) {
                    searchParticipantsViewModel.search(null, false);
                    return;
                } else if (search.length() >= 3) {
                    searchParticipantsViewModel.search(search, false);
                    return;
                } else {
                    return;
                }
            }
            case 11:  {
                FollowPinCodeFragment followPinCodeFragment = (FollowPinCodeFragment) this.target;
                Participant participant = (Participant) o;
                // participant must be non-null; only its id is passed on.
                followPinCodeFragment.followParticipant(participant.id);
                return;
            }
            case 12:  {
                EventProfileFragment eventProfileFragment = (EventProfileFragment) this.target;
                // Only the first ListUpdate is used; any further elements of the list are ignored.
                // The header and the recycler are each shown or hidden by whether the list is
                // empty.
                List activities = (List) o;
                View activityHeaderView = eventProfileFragment.getBinding().activityHeader;
                boolean hasActivities = false;
                activityHeaderView.setVisibility(!activities.isEmpty() ? View.VISIBLE : View.GONE);
                View view5 = eventProfileFragment.getBinding().activityRecycler;
                if (!activities.isEmpty()) {
                    hasActivities = true;
                }
                view5.setVisibility(hasActivities ? View.VISIBLE : View.GONE);
                // When firstOrNull yields null, the adapter keeps its previous items.
                ListUpdate listUpdate = (ListUpdate) kotlin.collections.CollectionsKt.firstOrNull(activities);
                if (listUpdate != null) {
                    ListAdapter activityListAdapter = eventProfileFragment.activityAdapter;
                    // CollectionUtils.toItems turns that single ListUpdate into the rows the
                    // adapter shows.
                    activityListAdapter.submitList(CollectionUtils.toItems(listUpdate));
                    return;
                }
                return;
            }
            case 13:  {
                ProfileSetupFragment profileSetupFragment = (ProfileSetupFragment) this.target;
                // The value is a page index; unboxing it to intValue throws on null.
                Integer pageIndex = (Integer) o;
                int intValue = pageIndex;
                RecyclerView.Adapter adapter = profileSetupFragment.getBinding().pager.getAdapter();
                // Indexes at or above the count from getItemCount() are ignored. With no adapter the
                // bound is 0, so every index is ignored.
                if (intValue < (adapter != null ? adapter.getItemCount() : 0)) {
                    // Example: with a pager adapter of 4 items, index 3 moves the indicator and
                    // the pager to the last page, while index 4 changes nothing.
                    profileSetupFragment.getBinding().pageIndicator.setSelection(pageIndex);
                    profileSetupFragment.getBinding().pager.setCurrentItem(pageIndex);
                    View backView = profileSetupFragment.getBinding().back;
                    // The back button is hidden only on the first page, index 0.
                    backView.setVisibility(pageIndex.intValue() != 0 ? View.VISIBLE : View.GONE);
                    View startNumberInfoView = profileSetupFragment.getBinding().startNumberInfo;
                    ProfileSetupPageFactory pagerAdapter = profileSetupFragment.pagerAdapter;
                    // The page object comes from pagerAdapter, a separate field from the pager's
                    // own adapter. When that field is null, page is null and the start number info
                    // is hidden.
                    Object page = pagerAdapter != null ? pagerAdapter.pageFor(pageIndex.intValue()) : null;
                    startNumberInfoView.setVisibility(page instanceof ProfileSetupStartNumberFragment ? View.VISIBLE : View.GONE);
                    return;
                }
                return;
            }
            case 14:  {
                ProfileSetupGpsFragment profileSetupGpsFragment = (ProfileSetupGpsFragment) this.target;
                // Each UiState sets title, tint, message, button text and button action in one
                // pass, so none of these keeps a value from an earlier state.
                ProfileSetupGpsViewModel.UiState uiState = (ProfileSetupGpsViewModel.UiState) o;
                // The binding comes from viewBindingDelegate, read with delegatedProperties[0] as
                // its property.
                ProfileSetupGpsBinding binding = (ProfileSetupGpsBinding) profileSetupGpsFragment.viewBindingDelegate.getValue(profileSetupGpsFragment, ProfileSetupGpsFragment.delegatedProperties[0]);
                binding.title.setText(uiState.title);
                Context context = profileSetupGpsFragment.requireContext();
                // uiState.tint is a color resource id. ContextCompat resolves it against the
                // fragment's context, and the single-color ColorStateList built from it is shared
                // by the icon and its background.
                ColorStateList valueOf = ColorStateList.valueOf(androidx.core.content.ContextCompat.getColor(context, uiState.tint));
                binding.icon.setImageTintList(valueOf);
                binding.iconBackground.setImageTintList(valueOf);
                binding.message.setText(uiState.message);
                binding.actionButton.setText(uiState.buttonText);
                // The click listener is replaced on every state, so a click acts on the status of
                // the latest UiState.
                binding.actionButton.setOnClickListener(new PrimaryActionClickListener(uiState.status, profileSetupGpsFragment, 3));
                View skipView = binding.skipButton;
                // The skip button is shown for every state except Skipped.
                skipView.setVisibility(!(uiState instanceof ProfileSetupGpsViewModel.UiState.Skipped) ? View.VISIBLE : View.GONE);
                return;
            }
            case 15:  {
                ProfileSetupImageFragment profileSetupImageFragment = (ProfileSetupImageFragment) this.target;
                // titleRes is a string resource id; when it is null, the text is set to the empty
                // string.
                Integer titleRes = (Integer) o;
                TextView textView = profileSetupImageFragment.getBinding().titleText;
                String str = "";
                if (titleRes != null) {
                    CharSequence charSequence = (CharSequence) profileSetupImageFragment.getViewModel().imagePath.getValue();
                    if (charSequence == null || charSequence.length() == 0) {
                        // Before an image is chosen, the title is the page number plus the text
                        // from getString. For example, page 2 becomes "2. " followed by that text.
                        String format = String.format("%d. %s", Arrays.copyOf(new Object[]{Integer.valueOf(((Number) profileSetupImageFragment.pageNumberLazy.getValue()).intValue()), profileSetupImageFragment.getString(titleRes.intValue())}, 2));
                        str = format;
                    } else {
                        // Once an image path is set, titleRes is used as a format string with one
                        // argument, the profile name. With no profile or no name, the argument is
                        // the empty string still held in str, and str is then overwritten by the
                        // formatted result.
                        int intValue2 = titleRes;
                        Object[] formatArgs = new Object[1];
                        Profile profile = profileSetupImageFragment.getViewModel().profile.getValue();
                        if (profile != null && profile.name != null) {
                            str = profile.name;
                        }
                        formatArgs[0] = str;
                        String string = profileSetupImageFragment.getString(intValue2, formatArgs);
                        str = string;
                    }
                }
                textView.setText(str);
                return;
            }
            case 16:  {
                ProfileSetupRoleFragment profileSetupRoleFragment = (ProfileSetupRoleFragment) this.target;
                // nextEnabled turns the next button on or off directly.
                Boolean nextEnabled = (Boolean) o;
                EventButton nextButtonView = profileSetupRoleFragment.getBinding().nextButton;
                nextButtonView.setEnabled(nextEnabled.booleanValue());
                return;
            }
            case 17:  {
                // The emitted value is not read. Each emission starts shakeAnimation on the start
                // number hint card, replacing any animation already running on that view.
                ProfileStartNumberBottomSheetFragment profileStartNumberBottomSheetFragment = (ProfileStartNumberBottomSheetFragment) this.target;
                View cardView = (CardView) profileStartNumberBottomSheetFragment.getBinding().startNumberHint.card;
                Animation animation = profileStartNumberBottomSheetFragment.shakeAnimation;
                cardView.startAnimation(animation);
                return;
            }
            case 18:  {
                RaceListBottomSheetFragment raceListBottomSheetFragment = (RaceListBottomSheetFragment) this.target;
                List raceItems = (List) o;
                RaceListAdapter raceListAdapter = raceListBottomSheetFragment.raceAdapter;
                // The selected id is read from the navigation arguments on every emission, not
                // cached in this class.
                long selectedId = raceListBottomSheetFragment.navArgsLazy.getValue().selectedRaceId;
                // The selected id must be set before submitList, so the rows bound from the new list
                // already see it.
                raceListAdapter.selectedRaceId = selectedId;
                raceListAdapter.submitList(raceItems);
                return;
            }
            case 19:  {
                RankingListFragment rankingListFragment = (RankingListFragment) this.target;
                // true shows the linked participant's root view, false hides it.
                Boolean linkedShown = (Boolean) o;
                View linkedParticipantView = rankingListFragment.getBinding().linkedParticipant.getRoot();
                linkedParticipantView.setVisibility(linkedShown.booleanValue() ? View.VISIBLE : View.GONE);
                return;
            }
            case 20:  {
                // The target here is the view model. A null ranking is ignored and no results are
                // requested.
                RankingViewModel rankingViewModel = (RankingViewModel) this.target;
                Ranking ranking = (Ranking) o;
                if (ranking != null) {
                    Map map = null;
                    // Filtered rankings use the filters of the current filter value. Unfiltered
                    // ones use an empty map.
                    if (ranking.useFilter) {
                        // Example: with useFilter true and rankingFilterLiveData holding a filter,
                        // that filter's map is used. With useFilter true and no filter value, map
                        // stays null and becomes an empty map below.
                        RankingFilter filter = rankingViewModel.rankingFilterLiveData.getValue();
                        if (filter != null) {
                            map = filter.filters;
                        }
                    } else {
                        map = MapsKt.emptyMap();
                    }
                    // A missing filter value, or null filters, also falls back to an empty map, so the
                    // call never receives null.
                    rankingViewModel.getResultsForRanking(ranking.raceId, ranking.id, map == null ? MapsKt.emptyMap() : map);
                    return;
                }
                return;
            }
            case 21:  {
                SavedEventsFragment savedEventsFragment = (SavedEventsFragment) this.target;
                List savedEvents = (List) o;
                // The controller is used without a null check, so eventsAdapter must be set before
                // the first emission. hasPage follows the same rule as case 3: true only when
                // pagination, links and links.next are all non-null.
                EventsMapController savedEventsController = savedEventsFragment.eventsAdapter;
                Pagination savedPagination = savedEventsFragment.viewModel().pagination;
                Links savedLinks = savedPagination != null ? savedPagination.links : null;
                boolean hasPage = (savedLinks != null ? savedLinks.next : null) != null;
                savedEventsController.setEvents(savedEvents, hasPage);
                View emptyStateView = savedEventsFragment.getBinding().emptyState;
                // The empty-state view is the inverse of the list: shown for an empty list, hidden
                // otherwise. The list is passed to the controller either way.
                emptyStateView.setVisibility(savedEvents.isEmpty() ? View.VISIBLE : View.GONE);
                return;
            }
            case 22:  {
                SelfieFragment selfieFragment = (SelfieFragment) this.target;
                // The value is a pair: first is the participant list, possibly null, and second
                // the chosen participant.
                TimetableData selfieData = (TimetableData) o;
                List selfieParticipants = (List) selfieData.first;
                Participant chosenParticipant = (Participant) selfieData.second;
                SelfieParticipantAdapter selfieParticipantAdapter = selfieFragment.participantAdapter;
                if (selfieParticipants == null) {
                    // A null list is replaced by an empty list before either adapter
                    // sees it.
                    selfieParticipants = kotlin.collections.CollectionsKt.emptyList();
                }
                // The selected participant is set before submitList so the new rows are bound with
                // it.
                selfieParticipantAdapter.selectedParticipant = chosenParticipant;
                selfieParticipantAdapter.submitList(selfieParticipants);
                SelfieOverlayAdapter selfieOverlayAdapter = selfieFragment.overlayAdapter;
                // The overlay items are replaced wholesale with the same list the participant
                // adapter got, then notifyDataSetChanged() is called on the adapter.
                selfieOverlayAdapter.items.clear();
                selfieOverlayAdapter.items.addAll(selfieParticipants);
                selfieOverlayAdapter.notifyDataSetChanged();
                // The overlay recycler is made visible on every emission, including an empty list;
                // this case never hides it.
                View overlayRecyclerView = selfieFragment.getBinding().overlayRecycler;
                overlayRecyclerView.setVisibility(View.VISIBLE);
                return;
            }
            case 23:  {
                SettingsEditProfileFragment settingsEditProfileFragment = (SettingsEditProfileFragment) this.target;
                Boolean editProfileLoading = (Boolean) o;
                // The overlay follows the Boolean: visible while true, gone while false.
                View loadingOverlayView = settingsEditProfileFragment.getBinding().loadingOverlay;
                loadingOverlayView.setVisibility(editProfileLoading.booleanValue() ? View.VISIBLE : View.GONE);
                return;
            }
            case 24:  {
                SettingsEditProfileCountryFragment settingsEditProfileCountryFragment = (SettingsEditProfileCountryFragment) this.target;
                Integer countryError = (Integer) o;
                // The Integer, possibly null, is passed unchanged to setError on the country
                // input.
                settingsEditProfileCountryFragment.getBinding().countryInput.setError(countryError);
                return;
            }
            case 25:  {
                SettingsEditProfileDateOfBirthFragment settingsEditProfileDateOfBirthFragment = (SettingsEditProfileDateOfBirthFragment) this.target;
                Integer dateOfBirthError = (Integer) o;
                // The Integer, possibly null, is passed unchanged to setError on the date of birth
                // input.
                settingsEditProfileDateOfBirthFragment.getBinding().dateOfBirthInput.setError(dateOfBirthError);
                return;
            }
            case 26:  {
                SettingsEditProfileEmailFragment settingsEditProfileEmailFragment = (SettingsEditProfileEmailFragment) this.target;
                // Any emission navigates up; the value is not read.
                settingsEditProfileEmailFragment.navControllerLazy.getValue().navigateUp();
                return;
            }
            case 27:  {
                SettingsEditProfileNameFragment settingsEditProfileNameFragment = (SettingsEditProfileNameFragment) this.target;
                // The Boolean is ignored; any emission triggers the same call, made on the value
                // of navControllerLazy.
                settingsEditProfileNameFragment.navControllerLazy.getValue().navigateUp();
                return;
            }
            case 28:  {
                SettingsEditProfilePasswordFragment settingsEditProfilePasswordFragment = (SettingsEditProfilePasswordFragment) this.target;
                // The Boolean is ignored; any emission triggers the same call, made on the value
                // of navControllerLazy.
                settingsEditProfilePasswordFragment.navControllerLazy.getValue().navigateUp();
                return;
            }
            default:  {
                // Catch-all for kind 29 and for every other value outside 0 to 28. A mismatched
                // kind also lands here, and if target is another class it fails on this cast.
                SettingsEditProfileStartNumberFragment settingsEditProfileStartNumberFragment = (SettingsEditProfileStartNumberFragment) this.target;
                View cardView2 = (CardView) settingsEditProfileStartNumberFragment.getBinding().startNumberHint.card;
                Animation hintAnimation = settingsEditProfileStartNumberFragment.animation;
                // Same as case 17, but with this fragment's animation field.
                cardView2.startAnimation(hintAnimation);
                return;
            }
        }
    }
}
