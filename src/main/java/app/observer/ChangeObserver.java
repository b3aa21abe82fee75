/*
 * Reacts to LiveData emissions for many unrelated screens through one Observer class, choosing the
 * reaction by an integer kind fixed at construction. The constructor stores an owner object and
 * the kind, and onChanged casts that owner to the class the kind expects (a fragment, dialog or
 * view model) before updating its views, adapters, navigation or view model state from the emitted
 * value. No state is shared between instances beyond what each owner holds, and each call is
 * independent of earlier calls except through the owner's own LiveData. The caller must pair each
 * kind with an owner of the matching type, or the cast in onChanged throws ClassCastException on
 * the first emission.
 */
package app.observer;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentKt;

import com.mylaps.eventapp.granfondohincapieseries.R;

import androidx.navigation.NavController;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.Pair;

import features.ParticipantsAdapter;

import nu.veldezo.event_core.data.model.Participant;
import nu.veldezo.event_core.data.model.Profile;
import nu.veldezo.event_core.data.model.Race;
import nu.veldezo.event_core.data.model.Ranking;
import nu.veldezo.event_core.data.model.RankingFilter;
import nu.veldezo.event_core.data.model.Sport;
import nu.veldezo.event_core.feature.circuit_breaker.CircuitBreakerDialogFragment;
import nu.veldezo.event_core.feature.event_detail.EventDetailBottomSheetFragment;
import nu.veldezo.event_core.feature.events_filter_map.EventsFilterMapViewModel;
import nu.veldezo.event_core.feature.events_filter_map.filter.EventFilterBottomSheetFragment;
import nu.veldezo.event_core.feature.events_search.SearchEventsFragment;
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailBottomSheetFragment;
import nu.veldezo.event_core.feature.participant_detail.after.ParticipantDetailAfterFragment;
import nu.veldezo.event_core.feature.participant_detail.during.ParticipantDetailDuringFragment;
import nu.veldezo.event_core.feature.participants.FindParticipantsFragment;
import nu.veldezo.event_core.feature.participants.SearchParticipantsFragment;
import nu.veldezo.event_core.feature.participants.SearchParticipantsViewModel;
import nu.veldezo.event_core.feature.pincode.FollowPinCodeFragment;
import nu.veldezo.event_core.feature.pincode.FollowPinCodeViewModel;
import nu.veldezo.event_core.feature.profile.EventProfileFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupImageFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupStartNumberFragment;
import nu.veldezo.event_core.feature.program.ProgramBottomSheetFragment;
import nu.veldezo.event_core.feature.qr.ScanQrFragment;
import nu.veldezo.event_core.feature.ranking.RankingViewModel;
import nu.veldezo.event_core.feature.ranking.SearchRankingFragment;
import nu.veldezo.event_core.feature.ranking.SearchRankingViewModel;
import nu.veldezo.event_core.feature.saved_events.SavedEventsFragment;
import nu.veldezo.event_core.feature.selfie.SelfieFragment;
import nu.veldezo.event_core.feature.settings.editprofile.country.SettingsEditProfileCountryFragment;
import nu.veldezo.event_core.feature.settings.editprofile.dateofbirth.SettingsEditProfileDateOfBirthFragment;
import nu.veldezo.event_core.feature.settings.editprofile.email.SettingsEditProfileEmailFragment;
import nu.veldezo.event_core.feature.settings.editprofile.name.SettingsEditProfileNameFragment;
import nu.veldezo.event_core.feature.settings.editprofile.password.SettingsEditProfilePasswordFragment;
import nu.veldezo.event_core.feature.settings.editprofile.startnumber.SettingsEditProfileStartNumberFragment;
import nu.veldezo.event_core.feature.settings.pincode.SettingsPinCodeFragment;
import nu.veldezo.event_core.feature.timeline.TimelineFragment;
import nu.veldezo.event_core.feature.timetable.TimetableFragment;
import nu.veldezo.event_core.global.Feature;

import statistics.ParticipantStat;
import statistics.ParticipantStatistics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.Job;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;

import app.participant.stats.ParticipantStatsAdapter;

import countries.Country;

import theme.ColorStatusTints;

import rankings.RankingsStatsCallback;

import app.splits.SplitsAdapter;

import pincode.FollowPinCodeSubmit;

import profilesetup.ProfileSetupPagerAdapter;

import callbacks.ParticipantSplitsCallback;

/**
 * One instance serves one owner and one reaction; register a separate ChangeObserver for each
 * LiveData and screen pairing, since kind and owner are both final and cannot be changed after
 * construction.
 */
public final class ChangeObserver implements Observer {

    /**
     * Held as a plain Object and only cast inside onChanged, so a wrong owner type is not caught
     * at construction time but only when the first value arrives.
     */
    private final Object owner;

    /* Selects which screen's reaction runs in onChanged. */
    private final int kind;

    /**
     * Runs on each emission; the emitted value is cast to whatever type the chosen case expects,
     * and several cases (0, 3, 8, 13, 28) ignore it and only use the emission as a trigger.
     */
    @Override
    public final void onChanged(Object data) {
        // Scratch flag reused by cases 2, 7 and 10 for their own unrelated conditions; it carries
        // no meaning between cases or between calls.
        boolean check;
        // Kinds 0 through 28 have explicit cases; any other value, including negatives, falls to
        // the default branch and is treated as the timetable screen.
        switch (this.kind) {
            case 0:
                // The emitted value is ignored, so any emission at all, including null, closes
                // this dialog.
                CircuitBreakerDialogFragment circuitBreakerDialogFragment = (CircuitBreakerDialogFragment) this.owner;
                circuitBreakerDialogFragment.dismiss();
                return;
            case 1:
                EventDetailBottomSheetFragment eventDetailBottomSheetFragment = (EventDetailBottomSheetFragment) this.owner;
                // One flag drives all three following views together, so the header, list and
                // divider appear or disappear as a group; an empty list hides all three.
                List list = (List) data;
                boolean hasFollowing = !list.isEmpty();
                View followingHeader = eventDetailBottomSheetFragment.getBinding().followingHeader;
                followingHeader.setVisibility(hasFollowing ? View.VISIBLE : View.GONE);
                View followingRecycler = eventDetailBottomSheetFragment.getBinding().followingRecycler;
                followingRecycler.setVisibility(hasFollowing ? View.VISIBLE : View.GONE);
                View view = eventDetailBottomSheetFragment.getBinding().followingDivider;
                view.setVisibility(hasFollowing ? View.VISIBLE : View.GONE);
                ParticipantsAdapter participantsAdapter = eventDetailBottomSheetFragment.followingAdapter;
                // The list is submitted even when empty, so the adapter is cleared whenever the
                // following set becomes empty, while its section is hidden.
                participantsAdapter.submitList(list, false, null);
                return;
            case 2:
                EventsFilterMapViewModel eventsFilterMapViewModel = (EventsFilterMapViewModel) this.owner;
                String searchText = (String) data;
                // Null and the empty string are handled the same way, so clearing the search box
                // and having no search text both take the first branch.
                if (searchText == null || searchText.length() == 0) {
                    check = true;
                } else {
                    check = false;
                }
                if (check) {
                    // Passing null instead of the text asks the view model for its unfiltered
                    // results rather than a query on an empty string.
                    eventsFilterMapViewModel.getResultsForQuery(null);
                } else if (searchText.length() >= 3) {
                    // Only texts of three or more characters are searched, so "ab" does not start
                    // a query while "abc" does.
                    eventsFilterMapViewModel.getResultsForQuery(searchText);
                } else {
                    // For one or two characters no new query runs; any search already in flight is
                    // cancelled so its results from a longer, older text do not arrive after the
                    // user has shortened it.
                    Job searchJob = eventsFilterMapViewModel.searchJob;
                    if (searchJob != null) {
                        searchJob.cancel(null);
                    }
                }
                return;
            case 3:
                EventFilterBottomSheetFragment eventFilterBottomSheetFragment = (EventFilterBottomSheetFragment) this.owner;
                // The emitted value is ignored; each emission pops one entry off the back stack
                // through the lazily created NavController.
                NavController navController = eventFilterBottomSheetFragment.navControllerLazy.getValue();
                navController.popBackStack();
                return;
            case 4:
                SearchEventsFragment searchEventsFragment = (SearchEventsFragment) this.owner;
                // The value is unboxed below, so this source must never emit null; true shows the
                // pull-to-refresh spinner and false hides it.
                Boolean refreshing = (Boolean) data;
                SwipeRefreshLayout swipeRefreshLayout = searchEventsFragment.getBinding().swipeRefreshLayout;
                swipeRefreshLayout.setRefreshing(refreshing.booleanValue());
                return;
            case 5:
                ParticipantDetailBottomSheetFragment participantDetailBottomSheetFragment = (ParticipantDetailBottomSheetFragment) this.owner;
                // The value must be non-null because it is unboxed; it decides the visibility of
                // the follow state indicator.
                Boolean followed = (Boolean) data;
                View followState = participantDetailBottomSheetFragment.getBinding().followState;
                followState.setVisibility(followed.booleanValue() ? View.VISIBLE : View.GONE);
                View button = participantDetailBottomSheetFragment.getBinding().followButton;
                button.setVisibility(!followed.booleanValue() ? View.GONE : View.VISIBLE);
                return;
            case 6:
                ParticipantDetailAfterFragment participantDetailAfterFragment = (ParticipantDetailAfterFragment) this.owner;
                // The split list is handed to the adapter together with a callback built from the
                // same list and fragment, so the callback works on exactly the items just
                // submitted.
                List splitItems = (List) data;
                SplitsAdapter splitsAdapter = participantDetailAfterFragment.splitsAdapter;
                splitsAdapter.submit(splitItems, new ParticipantSplitsCallback(participantDetailAfterFragment, splitItems, 4));
                return;
            case 7:
                ParticipantDetailDuringFragment participantDetailDuringFragment = (ParticipantDetailDuringFragment) this.owner;
                // The pair's first element is the participant and the second the statistics;
                // either may be null, and both null cases are handled below.
                Pair pair = (Pair) data;
                Participant participant = (Participant) pair.getFirst();
                ParticipantStatistics participantStatistics = (ParticipantStatistics) pair.getSecond();
                // If the statistics list has no adapter yet, or an adapter of another type, the
                // whole emission is dropped without building anything.
                RecyclerView.Adapter adapter = participantDetailDuringFragment.getBinding().statisticsRecycler.getAdapter();
                ParticipantStatsAdapter participantStatsAdapter = null;
                if (adapter instanceof ParticipantStatsAdapter) {
                    participantStatsAdapter = (ParticipantStatsAdapter) adapter;
                }
                if (participantStatsAdapter != null) {
                    // Entries are added in a fixed order with ids 1, 2 and 3: distance, average
                    // pace and, when allowed, expected finish time; with null statistics none of
                    // these three are added.
                    ArrayList<ParticipantStat> participantStatList = new ArrayList<>();
                    if (participantStatistics != null) {
                        String formatDistance = participantStatistics.formatDistance(participantDetailDuringFragment.requireContext());
                        String string = participantDetailDuringFragment.getString(R.string.participant_detail_statistics_distance);
                        participantStatList.add(new ParticipantStat(1, formatDistance, string));
                        String averagePace = participantStatistics.averagePace();
                        String averagePaceLabel = participantDetailDuringFragment.getString(R.string.participant_detail_statistics_average_pace);
                        participantStatList.add(new ParticipantStat(2, averagePace, averagePaceLabel));
                        check = false;
                        // Any missing link in participant, race or sport leaves the flag false, so
                        // an unknown sport still shows the expected finish time; only a sport that
                        // reports multi-sport suppresses it.
                        if (participant != null) {
                            Race race = participant.race;
                            if (race != null) {
                                Sport sport = race.sport;
                                if (sport != null && sport.isMultiSport()) {
                                    check = true;
                                }
                            }
                        }
                        // Example: a participant in a single-sport race with statistics gets three
                        // entries, while one in a multi-sport race gets only distance and average
                        // pace.
                        if (!check) {
                            String expectedFinishTime = participantStatistics.expectedFinishTime();
                            String finishTimeLabel = participantDetailDuringFragment.getString(R.string.participant_detail_statistics_expected_finish_time);
                            participantStatList.add(new ParticipantStat(3, expectedFinishTime, finishTimeLabel));
                        }
                    }
                    // The rankings callback receives the same mutable list before it is submitted,
                    // so any entry it adds is shown together with the statistics built above.
                    Feature.RANKINGS.applyIfEnabled(new RankingsStatsCallback(participant, participantDetailDuringFragment, participantStatList));
                    // The list submitted here may be empty when there are no statistics and the
                    // rankings callback adds nothing.
                    participantStatsAdapter.submitList(participantStatList, null);
                    return;
                }
                return;
            case 8:
                FindParticipantsFragment findParticipantsFragment = (FindParticipantsFragment) this.owner;
                // The emitted value is ignored; each emission triggers a refresh of the
                // participant list through the view model.
                findParticipantsFragment.getViewModel().refresh();
                return;
            case 9:
                SearchParticipantsFragment searchParticipantsFragment = (SearchParticipantsFragment) this.owner;
                // The emitted participant is expected to be non-null, because its id is read
                // during the search below.
                Participant searchedParticipant = (Participant) data;
                SearchParticipantsViewModel participantsViewModel = searchParticipantsFragment.getViewModel();
                // The current value is copied into a new mutable list so the list already held by
                // the LiveData is not changed in place, and setValue below publishes a different
                // list instance.
                List currentParticipants = (List) participantsViewModel.participants.getValue();
                List arrayList;
                if (currentParticipants != null) {
                    arrayList = CollectionsKt.toMutableList(currentParticipants);
                } else {
                    arrayList = new ArrayList();
                }
                // Linear search for the first entry whose id matches; i ends as that position or
                // -1 when nothing matches. Example: ids 5, 7, 9 with a searched id of 7 stop with
                // i equal to 1.
                Iterator it = arrayList.iterator();
                int i = 0;
                while (true) {
                    if (!it.hasNext()) {
                        i = -1;
                        break;
                    } else if (((Participant) it.next()).id == searchedParticipant.id) {
                        break;
                    } else {
                        i++;
                    }
                }
                // A participant not already in the list is not appended; with no match nothing is
                // published and the list stays as it was.
                if (i != -1) {
                    arrayList.set(i, searchedParticipant);
                    participantsViewModel.participants.setValue(arrayList);
                    return;
                }
                return;
            case 10:
                FollowPinCodeFragment followPinCodeFragment = (FollowPinCodeFragment) this.owner;
                // The entered text must be non-null because its length is read immediately.
                String enteredPin = (String) data;
                int length = enteredPin.length();
                LinearLayout linearLayout = (LinearLayout) followPinCodeFragment.getBinding().pinIndicator.container;
                int childCount = linearLayout.getChildCount();
                // Every child counts toward the position, but only ImageView children are changed.
                // Example: with four image dots and two digits entered, dots 0 and 1 show the
                // filled drawable and dots 2 and 3 the empty one.
                for (int childIndex = 0; childIndex < childCount; childIndex++) {
                    View childAt = linearLayout.getChildAt(childIndex);
                    if (childAt instanceof ImageView) {
                        boolean isFilled = false;
                        if (childIndex >= 0 && childIndex < length) {
                            isFilled = true;
                        }
                        if (isFilled) {
                            ((ImageView) childAt).setImageResource(R.drawable.pin_input_filled);
                        } else {
                            ((ImageView) childAt).setImageResource(R.drawable.pin_input_empty);
                        }
                    }
                }
                // A submit starts only when exactly 4 digits are entered, resultLiveData already
                // holds a value, and the stored pinLiveData is also 4 long. The emitted string
                // enteredPin is what gets submitted, not the stored pin.
                if (enteredPin.length() == 4) {
                    FollowPinCodeViewModel followPinCodeViewModel = followPinCodeFragment.getFollowPinCodeViewModel();
                    check = false;
                    if (followPinCodeViewModel.resultLiveData.getValue() != null) {
                        String storedPin = (String) followPinCodeViewModel.pinLiveData.getValue();
                        if (storedPin != null && storedPin.length() == 4) {
                            check = true;
                        }
                    }
                    if (check) {
                        // The submit runs as a coroutine in the view model's scope, so it is
                        // cancelled automatically if the view model is cleared before it finishes.
                        BuildersKt.launch(ViewModelKt.getViewModelScope(followPinCodeViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FollowPinCodeSubmit(followPinCodeViewModel, enteredPin, null));
                    }
                }
                return;
            case 11:
                EventProfileFragment eventProfileFragment = (EventProfileFragment) this.owner;
                // Same rule as the event search screen: a non-null Boolean that turns the
                // profile's refresh spinner on or off.
                Boolean profileRefreshing = (Boolean) data;
                SwipeRefreshLayout swipeRefreshLayout2 = eventProfileFragment.getBinding().swipeRefreshLayout;
                swipeRefreshLayout2.setRefreshing(profileRefreshing.booleanValue());
                return;
            case 12:
                ProfileSetupFragment profileSetupFragment = (ProfileSetupFragment) this.owner;
                Profile setupProfile = (Profile) data;
                ViewPager2 viewPager2 = profileSetupFragment.getBinding().viewPager;
                // Each profile emission builds a fresh pager adapter, so the pages always reflect
                // the latest profile, and any earlier adapter is replaced.
                ProfileSetupPagerAdapter profileSetupPagerAdapter = new ProfileSetupPagerAdapter(profileSetupFragment, setupProfile);
                // The fragment keeps a reference to the current adapter, so other code in the
                // fragment works with the same instance that is attached to the pager.
                profileSetupFragment.pagerAdapter = profileSetupPagerAdapter;
                // The page indicator is sized from the new adapter's item count before the adapter
                // is attached, so the dot count matches the number of pages.
                profileSetupFragment.getBinding().pageIndicator.setCount(profileSetupPagerAdapter.getItemCount());
                viewPager2.setAdapter(profileSetupPagerAdapter);
                return;
            case 13:
                ProfileSetupImageFragment profileSetupImageFragment = (ProfileSetupImageFragment) this.owner;
                // The emitted value is ignored; the lazily read last-page flag is passed on so the
                // setup view model can decide whether to connect or skip.
                profileSetupImageFragment.setupViewModelLazy.getValue().connectOrSkip((Boolean) profileSetupImageFragment.isLastPageLazy.getValue());
                return;
            case 14:
                ProfileSetupStartNumberFragment profileSetupStartNumberFragment = (ProfileSetupStartNumberFragment) this.owner;
                Boolean started = (Boolean) data;
                View skipButton = profileSetupStartNumberFragment.getBinding().skipButton;
                // The skip button only shows while no start number has been connected yet.
                boolean showSkip = !started.booleanValue();
                skipButton.setVisibility(showSkip ? View.VISIBLE : View.GONE);
                int buttonText;
                // Example: once started is true on the last page the button reads finish, on an
                // earlier page it reads next; while started is false it offers to connect.
                if (started.booleanValue()) {
                    buttonText = profileSetupStartNumberFragment.isLastPage() ? R.string.general_finish : R.string.general_next;
                } else {
                    buttonText = R.string.profile_setup_start_number_connect;
                }
                profileSetupStartNumberFragment.getBinding().actionButton.setText(buttonText);
                return;
            case 15:
                ProgramBottomSheetFragment programBottomSheetFragment = (ProgramBottomSheetFragment) this.owner;
                List programItems = (List) data;
                ListAdapter listAdapter = programBottomSheetFragment.adapter;
                // Every emission, including an empty list, hides the loader and shows the content,
                // and nothing in this observer switches them back.
                listAdapter.submitList(programItems);
                View progressBar = programBottomSheetFragment.getBinding().loader;
                progressBar.setVisibility(View.GONE);
                View content = programBottomSheetFragment.getBinding().content;
                content.setVisibility(View.VISIBLE);
                return;
            case 16:
                ScanQrFragment scanQrFragment = (ScanQrFragment) this.owner;
                Participant scannedParticipant = (Participant) data;
                Pair[] pairs = new Pair[1];
                // The participant's id is the only value put in the result bundle, under the key
                // the receiving screen reads.
                Long participantId = scannedParticipant.id;
                pairs[0] = new Pair<>("extra_participant_id", participantId);
                // The result is set before popping the back stack, so it is already waiting when
                // the previous screen resumes and listens for this request key.
                FragmentKt.setFragmentResult(scanQrFragment, "request_scanned_qr", BundleKt.bundleOf(pairs));
                scanQrFragment.getNavController().popBackStack();
                return;
            case 17:
                RankingViewModel rankingViewModel = (RankingViewModel) this.owner;
                RankingFilter rankingFilter = (RankingFilter) data;
                // Results are reloaded only when a filter is present and the currently selected
                // ranking exists and is active; otherwise the new filter changes nothing here.
                if (rankingFilter != null) {
                    Ranking ranking = rankingViewModel.selectedRanking.getValue();
                    if (ranking != null && ranking.isActive) {
                        Race selectedRace = rankingViewModel.raceDetails.getValue();
                        // A missing race detail falls back to -1 as its id, and the same fallback
                        // applies to the ranking id below, so the request is still made with those
                        // placeholder ids.
                        long raceId = selectedRace != null ? selectedRace.id : -1L;
                        Ranking currentRanking = rankingViewModel.selectedRanking.getValue();
                        long rankingId = currentRanking != null ? currentRanking.id : -1L;
                        // The filter's params are passed along with both ids, so the results
                        // reflect the selected race, ranking and filter together.
                        rankingViewModel.getResultsForRanking(raceId, rankingId, rankingFilter.params);
                    }
                }
                return;
            case 18:
                SearchRankingFragment searchRankingFragment = (SearchRankingFragment) this.owner;
                Participant rankedParticipant = (Participant) data;
                SearchRankingViewModel searchRankingViewModel = searchRankingFragment.getViewModel();
                // Same copy, search and replace rule as the participant search screen, applied to
                // the ranking search list: the matching entry is swapped for the emitted one and a
                // new list is published.
                List currentRanked = (List) searchRankingViewModel.participantsLiveData.getValue();
                List arrayList2;
                if (currentRanked != null) {
                    arrayList2 = CollectionsKt.toMutableList(currentRanked);
                } else {
                    arrayList2 = new ArrayList();
                }
                // The index ends at the first position with a matching id, or -1 if no entry
                // matches.
                Iterator rankedIterator = arrayList2.iterator();
                int i4 = 0;
                while (true) {
                    if (!rankedIterator.hasNext()) {
                        i4 = -1;
                        break;
                    } else if (((Participant) rankedIterator.next()).id == rankedParticipant.id) {
                        break;
                    } else {
                        i4++;
                    }
                }
                // A participant that is not in the ranking list is not added, and no new value is
                // published.
                if (i4 != -1) {
                    arrayList2.set(i4, rankedParticipant);
                    searchRankingViewModel.participantsLiveData.setValue(arrayList2);
                    return;
                }
                return;
            case 19:
                SavedEventsFragment savedEventsFragment = (SavedEventsFragment) this.owner;
                // The count must be non-null because it is unboxed for the plural lookup.
                Integer savedAmount = (Integer) data;
                TextView amountText = savedEventsFragment.binding().amountText;
                Resources resources = savedEventsFragment.getResources();
                // The count both selects the plural form and fills the format argument, so 1 and 3
                // produce the singular and plural wording with the number inserted.
                amountText.setText(resources.getQuantityString(R.plurals.saved_events_amount_saved, savedAmount.intValue(), new Object[]{savedAmount}));
                return;
            case 20:
                SelfieFragment selfieFragment = (SelfieFragment) this.owner;
                Boolean selfieLoading = (Boolean) data;
                View loadingOverlay = selfieFragment.getBinding().loadingOverlay;
                loadingOverlay.setVisibility(selfieLoading.booleanValue() ? View.VISIBLE : View.GONE);
                return;
            case 21:
                SettingsEditProfileCountryFragment settingsEditProfileCountryFragment = (SettingsEditProfileCountryFragment) this.owner;
                Country country = (Country) data;
                // The emitted country must be non-null because its name is read directly.
                settingsEditProfileCountryFragment.getBinding().countryText.setText(country.getName());
                return;
            case 22:
                SettingsEditProfileDateOfBirthFragment settingsEditProfileDateOfBirthFragment = (SettingsEditProfileDateOfBirthFragment) this.owner;
                String str4 = (String) data;
                // A null date of birth is shown as an empty string, so the field is cleared rather
                // than left with its old text.
                if (str4 == null) {
                    str4 = "";
                }
                settingsEditProfileDateOfBirthFragment.getBinding().dateOfBirthText.setText(str4);
                return;
            case 23:
                SettingsEditProfileEmailFragment settingsEditProfileEmailFragment = (SettingsEditProfileEmailFragment) this.owner;
                Integer emailError = (Integer) data;
                // The Integer, which may be null, is passed to the layout as emitted, so the shown
                // error follows the view model's value directly.
                settingsEditProfileEmailFragment.getBinding().emailLayout.setError(emailError);
                return;
            case 24:
                SettingsEditProfileNameFragment settingsEditProfileNameFragment = (SettingsEditProfileNameFragment) this.owner;
                Integer nameError = (Integer) data;
                settingsEditProfileNameFragment.getBinding().nameLayout.setError(nameError);
                return;
            case 25:
                SettingsEditProfilePasswordFragment settingsEditProfilePasswordFragment = (SettingsEditProfilePasswordFragment) this.owner;
                Integer passwordError = (Integer) data;
                settingsEditProfilePasswordFragment.getBinding().passwordLayout.setError(passwordError);
                return;
            case 26:
                SettingsEditProfileStartNumberFragment settingsEditProfileStartNumberFragment = (SettingsEditProfileStartNumberFragment) this.owner;
                Boolean busy = (Boolean) data;
                View connectView = settingsEditProfileStartNumberFragment.getBinding().connectButton;
                int loaderVisibility = View.VISIBLE;
                // Connect and disconnect buttons are hidden while busy and shown otherwise; the
                // loader below takes the opposite state.
                connectView.setVisibility(!busy.booleanValue() ? View.VISIBLE : View.GONE);
                View disconnectView = settingsEditProfileStartNumberFragment.getBinding().disconnectButton;
                disconnectView.setVisibility(!busy.booleanValue() ? View.VISIBLE : View.GONE);
                View loaderView = settingsEditProfileStartNumberFragment.getBinding().loader;
                if (!busy.booleanValue()) {
                    loaderVisibility = View.GONE;
                }
                // Example: busy true shows only the loader, busy false hides the loader and shows
                // both buttons.
                loaderView.setVisibility(loaderVisibility);
                return;
            case 27:
                SettingsPinCodeFragment settingsPinCodeFragment = (SettingsPinCodeFragment) this.owner;
                Integer messageRes = (Integer) data;
                TextView textView = settingsPinCodeFragment.getBinding().messageText;
                // The emitted value must be a non-null string resource id, because it is unboxed
                // and resolved through the fragment before display.
                textView.setText(settingsPinCodeFragment.getString(messageRes.intValue()));
                return;
            case 28:
                TimelineFragment timelineFragment = (TimelineFragment) this.owner;
                // The emitted value is ignored; each emission builds and shows a feature discovery
                // overlay pointing at the switch event control.
                View switchEvent = timelineFragment.getBinding().switchEvent;
                Activity activity = timelineFragment.requireActivity();
                String title = switchEvent.getContext().getString(R.string.switch_event_feature_discovery_title);
                String description = switchEvent.getContext().getString(R.string.switch_event_feature_discovery_description);
                // Title and description come from the target view's own context, while the overlay
                // itself is attached to the hosting activity.
                TapTarget tapTarget = TapTarget.forView(switchEvent, title, description);
                ColorStatusTints colorStatusTints = ColorStatusTints.INSTANCE;
                // The outer circle takes the shared tint color and is drawn nearly opaque at 0.96
                // alpha.
                tapTarget.outerCircleColorInt(colorStatusTints.getTint());
                tapTarget.outerCircleAlpha(0.96F);
                tapTarget.titleTextSize(20);
                tapTarget.descriptionTextSize(16);
                tapTarget.titleTextColor(R.color.white100);
                tapTarget.descriptionTextColor(R.color.white100);
                Typeface typeface = Typeface.SANS_SERIF;
                if (typeface != null) {
                    tapTarget.titleTypeface(typeface);
                    tapTarget.descriptionTypeface(typeface);
                    tapTarget.dimColor(R.color.black100);
                    tapTarget.drawShadow(true);
                    tapTarget.cancelable(true);
                    tapTarget.tintTarget(true);
                    tapTarget.transparentTarget(false);
                    tapTarget.targetRadius(60);
                    // The overlay is added to the activity's decor view so it draws above all
                    // screen content, not just inside this fragment.
                    ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
                    // MATCH_PARENT in both directions, so the overlay covers the
                    // whole decor view. The content view is passed along beside it.
                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    ViewGroup contentView = (ViewGroup) decorView.findViewById(android.R.id.content);
                    decorView.addView(new TapTargetView(activity, decorView, contentView, tapTarget, null), layoutParams);
                    return;
                }
                // Reached only when the sans-serif typeface is null; the exception is thrown
                // before any view is added.
                throw new IllegalArgumentException("Cannot use a null typeface");
            default:
                // Handles every kind outside 0 to 28, so it is the only branch that runs for an
                // out-of-range kind, and the owner must be the timetable fragment or the cast
                // fails.
                TimetableFragment timetableFragment = (TimetableFragment) this.owner;
                Boolean timetableLoading = (Boolean) data;
                View timetableOverlay = timetableFragment.getBinding().loadingOverlay;
                // The loading flag must be non-null; true shows the timetable's loading overlay
                // and false hides it.
                timetableOverlay.setVisibility(timetableLoading.booleanValue() ? View.VISIBLE : View.GONE);
                return;
        }
    }

    /**
     * Neither argument is checked here; a mismatch between kind and owner type only surfaces as a
     * cast failure on the first call to onChanged.
     */
    public ChangeObserver(Object obj, int i) {
        this.kind = i;
        this.owner = obj;
    }
}
