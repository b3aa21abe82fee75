/*
 * Routes LiveData emissions to screen-specific updates. Each instance pairs one target (a
 * fragment, activity or view model) with a case index fixed at construction. onChanged casts both
 * the target and the emitted value to the types that case expects, does that case's work and
 * returns. The cases send analytics, toggle loading views, draw map markers and frame the camera,
 * start or cancel coroutine jobs, build the notification list, navigate, and diff the units list.
 * Indices 0 to 28 select a named case; any other index falls to the default case, which treats the
 * target as the units settings screen.
 */
package app.observers;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.mylaps.eventapp.granfondohincapieseries.R;

import analytics.AnalyticsEvent;
import analytics.AnalyticsEventParams;
import analytics.AnalyticsSender;

import config.AppConfig;

import ranking.ParticipantStatus;
import ranking.ParticipantStatusKt;

import ext.ExtensionsKt;

import listeners.TimetableItemListener;

import maps.MapRenderer;

import navigation.NavControllerExtensions;

import participantdetail.StartNumberDirections;

import features.FindParticipantsForRace;

import pincode.SubmitPinCodeTask;

import ranking.RankingPollingTask;

import search.EventSearchTask;

import units.UnitsAdapter;
import units.UnitsDiffCallback;

import java.time.ZonedDateTime;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.graphics.drawable.DrawableKt;
import androidx.lifecycle.ViewModelKt;
import androidx.navigation.NavController;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

import nu.veldezo.event_core.data.model.Event;
import nu.veldezo.event_core.data.model.EventSettings;
import nu.veldezo.event_core.data.model.ExploreHeaderComponent;
import nu.veldezo.event_core.data.model.Notification;
import nu.veldezo.event_core.data.model.Participant;
import nu.veldezo.event_core.data.model.Profile;
import nu.veldezo.event_core.data.model.Race;
import nu.veldezo.event_core.data.model.RaceState;
import nu.veldezo.event_core.feature.article.ArticleBottomSheetFragment;
import nu.veldezo.event_core.feature.article.ArticleViewModel;
import nu.veldezo.event_core.feature.email_validation.EmailValidationFragment;
import nu.veldezo.event_core.feature.event_detail.EventDetailBottomSheetFragment;
import nu.veldezo.event_core.feature.events_list.EventsListFragment;
import nu.veldezo.event_core.feature.events_overview.EventsOverviewFragment;
import nu.veldezo.event_core.feature.events_search.SearchEventsViewModel;
import nu.veldezo.event_core.feature.explore.ExploreFragment;
import nu.veldezo.event_core.feature.following.FollowingFragment;
import nu.veldezo.event_core.feature.main.MainActivity;
import nu.veldezo.event_core.feature.newsletter.NewsletterBottomSheetFragment;
import nu.veldezo.event_core.feature.notifications.NotificationHeader;
import nu.veldezo.event_core.feature.notifications.NotificationsFragment;
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailBottomSheetFragment;
import nu.veldezo.event_core.feature.participant_detail.during.ParticipantDetailDuringFragment;
import nu.veldezo.event_core.feature.participants.FindParticipantsViewModel;
import nu.veldezo.event_core.feature.profile.GlobalProfileFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupImageFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupStartNumberFragment;
import nu.veldezo.event_core.feature.profile.start_number.ProfileStartNumberBottomSheetFragment;
import nu.veldezo.event_core.feature.ranking.RankingViewModel;
import nu.veldezo.event_core.feature.selfie.SelfieFragment;
import nu.veldezo.event_core.feature.selfie_action.SelfieActionBottomSheetFragment;
import nu.veldezo.event_core.feature.selfie_create_profile.SelfieCreateProfileBottomSheetFragment;
import nu.veldezo.event_core.feature.settings.SettingsFragment;
import nu.veldezo.event_core.feature.settings.editprofile.country.SettingsEditProfileCountryFragment;
import nu.veldezo.event_core.feature.settings.editprofile.dateofbirth.SettingsEditProfileDateOfBirthFragment;
import nu.veldezo.event_core.feature.settings.editprofile.gender.SettingsEditProfileGenderFragment;
import nu.veldezo.event_core.feature.settings.editprofile.startnumber.SettingsEditProfileStartNumberFragment;
import nu.veldezo.event_core.feature.settings.pincode.SettingsPinCodeFragment;
import nu.veldezo.event_core.feature.settings.pincode.SettingsPinCodeViewModel;
import nu.veldezo.event_core.feature.settings.units.SettingsUnitsFragment;
import nu.veldezo.shared.data.model.Links;
import nu.veldezo.shared.data.model.Pagination;

/**
 * Observer shared by many screens; caseIndex selects which screen's update runs for a new value.
 */
public final class ObserverDispatcher implements Observer {
    /**
     * Chosen once at construction and never changed. It decides which branch of onChanged runs for
     * every emission this observer receives.
     */
    public final int caseIndex;
    /**
     * The object the selected branch casts and updates. Its runtime type must match that branch,
     * or the first emission throws ClassCastException.
     */
    public final Object target;

    /**
     * Stores both values without any check, so a mismatched target and index only fails when a
     * value is first delivered.
     */
    public ObserverDispatcher(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final void onChanged(Object object) {
        // Each branch reads only the target and the emitted value. No state is kept in this
        // observer between emissions.
        switch (caseIndex) {
            case 0: {
                // Sends an "update_view" analytics event built from the view model's article id
                // and the emitted string. The screen itself is not changed.
                ArticleBottomSheetFragment articleFragment = (ArticleBottomSheetFragment) target;
                String value = (String) object;
                ArticleViewModel articleViewModel = articleFragment.getViewModel();
                AnalyticsSender tracker = articleViewModel.tracker;
                long articleId = articleViewModel.articleId;
                tracker.send(new AnalyticsEvent("update_view", new AnalyticsEventParams.ArticleView(articleId, value)));
                return;
            }

            case 1: {
                EmailValidationFragment emailValidationFragment = (EmailValidationFragment) target;
                // The emitted Boolean is unboxed in the ternaries below, so it must be non-null.
                Boolean loading = (Boolean) object;
                View loader = emailValidationFragment.getBinding().loader;
                // While loading, the loader is shown and both buttons become INVISIBLE rather than
                // GONE, so they keep their layout space. For example, true gives loader VISIBLE
                // with confirm and resend INVISIBLE; false gives loader GONE with both buttons
                // VISIBLE.
                loader.setVisibility(loading ? View.VISIBLE : View.GONE);
                View confirmButton = emailValidationFragment.getBinding().confirmButton;
                confirmButton.setVisibility(loading ? View.INVISIBLE : View.VISIBLE);
                View resendButton = emailValidationFragment.getBinding().resendButton;
                resendButton.setVisibility(loading ? View.INVISIBLE : View.VISIBLE);
                return;
            }
            case 2: {
                // Receives the race list. The first coordinate of each race marks where its
                // markers go, and every such point is collected in latLngs to frame the camera
                // afterwards.
                EventDetailBottomSheetFragment eventDetailFragment = (EventDetailBottomSheetFragment) target;
                List races = (List) object;
                ArrayList<LatLng> latLngs = new ArrayList<>();
                for (Race race : (List<Race>) races) {
                    // firstOrNull gives null for an empty coordinate list, so a race without
                    // coordinates adds no point and no markers.
                    LatLng latLng = CollectionsKt.firstOrNull(race.getCoordinates());
                    if (latLng != null) {
                        latLngs.add(latLng);

                        // Two markers go on the same point: the split drawable first, then the
                        // race-coloured marker. Each is added only while googleMap is non-null. If
                        // the split drawable cannot be loaded, the icon is left null and the marker is
                        // still added.
                        GoogleMap splitMarkerMap = eventDetailFragment.googleMap;
                        if (splitMarkerMap != null) {
                            MarkerOptions markerOptions = new MarkerOptions();
                            markerOptions.position(latLng);
                            // The split drawable is loaded and turned into a bitmap again for each
                            // race. It is not cached between iterations.
                            Drawable drawable = AppCompatResources.getDrawable(eventDetailFragment.requireContext(), R.drawable.ic_marker_split);
                            Bitmap bitmap = null;
                            if (drawable != null) {
                                // The bitmap is rendered at the drawable's intrinsic width and
                                // height.
                                bitmap = DrawableKt.toBitmap(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), null);
                            }
                            markerOptions.icon(bitmap != null ? BitmapDescriptorFactory.fromBitmap(bitmap) : null);

                            // The split marker uses 0.5/0.5 for the anchor, and the race marker uses
                            // 0.5/1.0. Keep each pair with its own marker kind.
                            markerOptions.anchor(0.5f, 0.5f);

                            splitMarkerMap.addMarker(markerOptions);
                        }
                        GoogleMap raceMarkerMap = eventDetailFragment.googleMap;
                        if (raceMarkerMap != null) {
                            MarkerOptions markerOptions = new MarkerOptions();
                            markerOptions.position(latLng);
                            // The race icon comes from MapRenderer using this race's colour. The
                            // true flag is passed through unchanged.
                            markerOptions.icon(MapRenderer.INSTANCE.createMarkerIcon(eventDetailFragment.requireContext(), race.color, true));

                            markerOptions.anchor(0.5f, 1.0f);

                            raceMarkerMap.addMarker(markerOptions);
                        }
                    }
                }

                // Without race coordinates, fall back to the event location with the first race's marker
                if (latLngs.isEmpty()) {
                    // Reads the event's current value from the view model. If there is no event
                    // yet, or it has no location, latLngs stays empty and the camera is not moved.
                    Event event = (Event) eventDetailFragment.getViewModel().event.getValue();
                    if (event != null) {
                        LatLng eventLatLng = event.getLocation();
                        if (eventLatLng != null) {
                            latLngs.add(eventLatLng);
                            // If the race list itself is empty, the event location is still added
                            // to latLngs, so the camera frames it, but no markers are drawn.
                            Race race = (Race) CollectionsKt.firstOrNull(races);
                            if (race != null) {
                                GoogleMap splitMarkerMap = eventDetailFragment.googleMap;
                                if (splitMarkerMap != null) {
                                    MarkerOptions markerOptions = new MarkerOptions();
                                    markerOptions.position(eventLatLng);
                                    Drawable drawable = AppCompatResources.getDrawable(eventDetailFragment.requireContext(), R.drawable.ic_marker_split);
                                    Bitmap bitmap = null;
                                    if (drawable != null) {
                                        bitmap = DrawableKt.toBitmap(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), null);
                                    }
                                    markerOptions.icon(bitmap != null ? BitmapDescriptorFactory.fromBitmap(bitmap) : null);

                                    markerOptions.anchor(0.5f, 0.5f);

                                    splitMarkerMap.addMarker(markerOptions);
                                }
                                GoogleMap raceMarkerMap = eventDetailFragment.googleMap;
                                if (raceMarkerMap != null) {
                                    MarkerOptions markerOptions = new MarkerOptions();
                                    markerOptions.position(eventLatLng);
                                    markerOptions.icon(MapRenderer.INSTANCE.createMarkerIcon(eventDetailFragment.requireContext(), race.color, true));

                                    markerOptions.anchor(0.5f, 1.0f);

                                    raceMarkerMap.addMarker(markerOptions);
                                }
                            }
                        }
                    }
                }

                // Bounds are built from every collected point. With a single point the bounds have
                // zero size.
                if (!latLngs.isEmpty()) {
                    LatLngBounds.Builder builder = new LatLngBounds.Builder();

                    for (LatLng latLng : latLngs) {
                        builder.include(latLng);
                    }
                    LatLngBounds bounds = builder.build();

                    GoogleMap boundsMap = eventDetailFragment.googleMap;
                    if (boundsMap != null) {
                        // Moves the camera at once, with no animation, to fit the bounds with a 24
                        // dp padding converted to pixels. This overload of newLatLngBounds needs
                        // the map view to have been laid out already.
                        boundsMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, ExtensionsKt.dpToPx(24)));
                    }
                    GoogleMap positionMap = eventDetailFragment.googleMap;
                    if (positionMap != null) {
                        CameraPosition cameraPosition;
                        // Read after the bounds move, so the zoom is the one the framing produced.
                        cameraPosition = positionMap.getCameraPosition();

                        if (cameraPosition != null) {
                            float zoom = cameraPosition.zoom;

                            GoogleMap zoomMap = eventDetailFragment.googleMap;
                            if (zoomMap != null) {
                                // For example, if the framing gave zoom 14, the camera is set to
                                // zoom 6.
                                float targetZoom = zoom - 8;
                                CameraUpdate zoomUpdate;
                                zoomUpdate = CameraUpdateFactory.zoomTo(targetZoom);
                                // Throws NullPointerException with the given message if zoomTo
                                // returned null.
                                Objects.requireNonNull(zoomUpdate, "null reference");

                                zoomMap.moveCamera(zoomUpdate);
                            }
                        }
                    }
                }
                return;
            }

            case 3: {
                EventsListFragment eventsListFragment = (EventsListFragment) target;
                // The emitted Boolean drives the pull-to-refresh spinner directly and is unboxed,
                // so it must be non-null.
                Boolean refreshing = (Boolean) object;
                SwipeRefreshLayout swipeRefreshLayout = eventsListFragment.getBinding().swipeRefreshLayout;
                swipeRefreshLayout.setRefreshing(refreshing);
                return;
            }

            case 4: {
                ((EventsOverviewFragment) target).getViewModel().refresh();
                return;
            }

            case 5: {
                SearchEventsViewModel searchEventsViewModel = (SearchEventsViewModel) target;
                String query = (String) object;

                // Null or empty input clears the results. One or two characters only cancel a
                // pending search and leave the results as they are. Three or more characters start
                // a new search. For example, "ab" cancels and "abc" launches.
                if (query == null || query.length() == 0) {
                    searchEventsViewModel.clearResults();
                } else if (query.length() >= 3) {
                    // The stored job gets cancel(null) before a new one replaces it, so eventsJob
                    // always refers to the latest search.
                    Job eventsJob = searchEventsViewModel.eventsJob;
                    if (eventsJob != null) {
                        eventsJob.cancel(null);
                    }

                    // Launched in the view model's scope, so the search is also cancelled when the
                    // view model is cleared. The job is stored so that the next query can cancel
                    // it.
                    searchEventsViewModel.eventsJob = BuildersKt.launch(ViewModelKt.getViewModelScope(searchEventsViewModel),
                            EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new EventSearchTask(searchEventsViewModel, query, null));
                } else {
                    // For a short query the cancelled job stays in eventsJob, and the current
                    // results are not touched.
                    Job eventsJob = searchEventsViewModel.eventsJob;
                    if (eventsJob != null) {
                        eventsJob.cancel(null);
                    }
                }

                return;
            }

            case 6: {
                ExploreFragment exploreFragment = (ExploreFragment) target;
                ExploreHeaderComponent headerComponent = (ExploreHeaderComponent) object;
                ListAdapter headerAdapter = exploreFragment.headerAdapter;
                // The header adapter always gets a one-element list that wraps the emitted
                // component.
                headerAdapter.submitList(CollectionsKt.listOf(headerComponent));
                return;
            }

            case 7: {
                FollowingFragment followingFragment = (FollowingFragment) target;
                // Same spinner handling as the events list, applied to the following screen's
                // refresh layout.
                Boolean refreshing = (Boolean) object;
                SwipeRefreshLayout swipeRefreshLayout = followingFragment.getBinding().swipeRefreshLayout;
                swipeRefreshLayout.setRefreshing(refreshing);
                return;
            }

            case 8: {
                ((MainActivity) target).finish();
                return;
            }

            case 9: {
                NewsletterBottomSheetFragment newsletterFragment = (NewsletterBottomSheetFragment) target;
                // Same pattern as email validation: while loading, sign-up and skip turn INVISIBLE
                // and the loader shows; otherwise the reverse.
                Boolean loading = (Boolean) object;
                View loader = newsletterFragment.getBinding().loader;
                loader.setVisibility(loading ? View.VISIBLE : View.GONE);
                View signUpButton = newsletterFragment.getBinding().signUpButton;
                signUpButton.setVisibility(loading ? View.INVISIBLE : View.VISIBLE);
                View skipButton = newsletterFragment.getBinding().skipButton;
                skipButton.setVisibility(loading ? View.INVISIBLE : View.VISIBLE);
                return;
            }

            case 10: {
                // Builds one mixed list for the adapter: the marker strings "empty" and
                // "load_next", NotificationHeader values, and Notification objects. The adapter
                // must handle all three kinds.
                NotificationsFragment notificationsFragment = (NotificationsFragment) target;
                List notifications = (List) object;
                ListAdapter adapter = notificationsFragment.adapter;
                // Pagination is read from the view model when the value arrives. A non-null next
                // link means there are more pages to load.
                Pagination pagination = notificationsFragment.getViewModel().pagination;

                String nextLink = null;
                if (pagination != null) {
                    Links links = pagination.links;
                    if (links != null) {
                        nextLink = links.next;
                    }
                }
                boolean hasNextPage = nextLink != null;

                ArrayList items = new ArrayList<>();
                // An empty list produces only the "empty" item. "load_next" is added only in the
                // else branch, so it never appears alongside "empty".
                if (notifications.isEmpty()) {
                    items.add("empty");
                } else {
                    // Notifications from the last hour are listed as recent, all others as earlier
                    ArrayList recent = new ArrayList<>();
                    Iterator iterator = notifications.iterator();
                    while (iterator.hasNext()) {
                        Object notification = iterator.next();
                        // The one-hour cutoff is computed again for each notification, not once
                        // per emission.
                        if (((Notification) notification).getCreatedAt().isAfter(ZonedDateTime.now().minusHours(1L))) {
                            recent.add(notification);
                        }
                    }

                    // This second pass uses the negated test, so each notification ends up in
                    // exactly one group and keeps its input order. For example, one created 30
                    // minutes ago is recent and one created 2 hours ago is earlier.
                    ArrayList earlier = new ArrayList<>();
                    Iterator earlierIterator = notifications.iterator();
                    while (earlierIterator.hasNext()) {
                        Object notification = earlierIterator.next();
                        if (!((Notification) notification).getCreatedAt().isAfter(ZonedDateTime.now().minusHours(1L))) {
                            earlier.add(notification);
                        }
                    }

                    // A header is added only when its group has items, so an empty group shows no
                    // header.
                    if (!recent.isEmpty()) {
                        items.add(NotificationHeader.RECENT);
                        items.addAll(recent);
                    }

                    if (!earlier.isEmpty()) {
                        items.add(NotificationHeader.EARLIER);
                        items.addAll(earlier);
                    }

                    // When present, "load_next" is always the last item, after both groups.
                    if (hasNextPage) {
                        items.add("load_next");
                    }
                }

                adapter.submitList(items);
                return;
            }

            case 11: {
                ParticipantDetailBottomSheetFragment participantDetailFragment = (ParticipantDetailBottomSheetFragment) target;
                // The emitted value is ignored. The start number comes from the participant
                // currently held in the view model and is null when there is no participant.
                NavController navController = participantDetailFragment.getNavController();
                Participant participant = (Participant) participantDetailFragment.getViewModel().participant.getValue();
                String startNumber = participant != null ? participant.startNumber : null;
                NavControllerExtensions.navigateSafely(navController, new StartNumberDirections(startNumber));
                return;
            }

            case 12: {
                ParticipantDetailDuringFragment duringFragment = (ParticipantDetailDuringFragment) target;
                // Expects a Pair of the timetable list and a RaceState. Both go to the adapter
                // together with a new TimetableItemListener built on each emission; the 2 is
                // passed as it stands.
                Pair timetableData = (Pair) object;
                List timetable = (List) timetableData.getFirst();
                RaceState raceState = (RaceState) timetableData.getSecond();
                // The adapter is created lazily on its first access, so the first emission can be
                // the one that builds it.
                duringFragment.adapterLazy.getValue()
                        .update(timetable, raceState, new TimetableItemListener(duringFragment, timetable, 2));
                return;
            }
            case 13: {
                FindParticipantsViewModel findParticipantsViewModel = (FindParticipantsViewModel) target;
                Long raceId = (Long) object;
                // A null race id does nothing. Each non-null id launches a new lookup in the view
                // model's scope, and the job is not stored.
                if (raceId != null) {
                    long id = raceId;
                    BuildersKt.launch(ViewModelKt.getViewModelScope(findParticipantsViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            new FindParticipantsForRace(findParticipantsViewModel, id, null));
                }
                return;
            }

            case 14: {
                ((GlobalProfileFragment) target).getViewModel().refresh();
                return;
            }
            case 15: {
                ProfileSetupFragment profileSetupFragment = (ProfileSetupFragment) target;
                // The profile is reloaded in the shared main view model before navigating up. The
                // emitted value is ignored.
                profileSetupFragment.mainViewModelLazy.getValue().reloadProfile();
                profileSetupFragment.getNavController().navigateUp();
                return;
            }
            case 16: {
                ProfileSetupImageFragment profileSetupImageFragment = (ProfileSetupImageFragment) target;
                // A null resource id blanks the description text. Otherwise the resource is
                // formatted with the app name as its only argument.
                Integer textRes = (Integer) object;
                String appName = null;
                String configuredName = AppConfig.INSTANCE.getAppName();

                // A non-empty configured name wins. An empty one falls back to the app_name string
                // resource.
                if (configuredName.length() > 0) {
                    appName = configuredName;
                }

                if (appName == null) {
                    appName = profileSetupImageFragment.getString(R.string.app_name);
                }

                profileSetupImageFragment.getBinding().descriptionText
                        .setText(textRes == null ? "" : profileSetupImageFragment.getString(textRes.intValue(), appName));
                return;
            }
            case 17: {
                ProfileSetupStartNumberFragment profileSetupStartNumberFragment = (ProfileSetupStartNumberFragment) target;
                // Any emission replays the fragment's stored animation on the start number card.
                // The value is ignored.
                View startNumberCard = (CardView) profileSetupStartNumberFragment.getBinding().startNumberLayout.card;
                Animation animation = profileSetupStartNumberFragment.animation;
                startNumberCard.startAnimation(animation);
                return;
            }
            case 18: {
                ProfileStartNumberBottomSheetFragment startNumberFragment = (ProfileStartNumberBottomSheetFragment) target;
                String startNumber = (String) object;

                // Shrink the text for every digit beyond four
                int extraDigits = startNumber.length() - 4;
                // For example, "1234" stays at 80, "12345" gives 70 and "123456" gives 60. The
                // one-argument setTextSize reads the value in sp.
                float textSize = extraDigits > 0 ? 80.0F - extraDigits * 10 : 80.0F;
                ((AppCompatEditText) startNumberFragment.getBinding().startNumberLayout.input).setTextSize(textSize);
                View statusIcon = startNumberFragment.getBinding().startNumberLayout.statusIcon;
                // The status icon is hidden on every change to the typed number.
                statusIcon.setVisibility(View.GONE);

                String connectedStartNumber = null;
                Profile profile = (Profile) startNumberFragment.getMainViewModel().profile.getValue();
                if (profile != null) {
                    EventSettings eventSettings = profile.eventSettings;
                    if (eventSettings != null) {
                        connectedStartNumber = eventSettings.startNumber;
                    }
                }
                // The connected state depends only on the profile's event settings having a start
                // number. It does not depend on what was typed.
                boolean connected = connectedStartNumber != null;

                View disconnectButton = startNumberFragment.getBinding().disconnectButton;
                // When not connected, disconnect is INVISIBLE, not GONE, so the layout keeps its
                // space.
                disconnectButton.setVisibility(connected ? View.VISIBLE : View.INVISIBLE);

                // The same connected flag is pushed to the start number view model so that both
                // views agree.
                startNumberFragment.getStartNumberViewModel().setConnected(connected);
                return;
            }

            case 19: {
                RankingViewModel rankingViewModel = (RankingViewModel) target;
                Pair rankingData = (Pair) object;
                // Expects a Pair of a participant and a race, and either side may be null.
                Participant participant = (Participant) rankingData.getFirst();
                Race race = (Race) rankingData.getSecond();
                Job pollingJob = rankingViewModel.pollingJob;

                // Whatever job is stored gets cancel(null) on every emission, before any check, even
                // when no new job follows.
                if (pollingJob != null) {
                    pollingJob.cancel(null);
                }

                // Acts only when both are present and the participant's race id equals the race
                // id. Otherwise the cancellation above is all that happens. The participant's own
                // race state chooses the branch.
                if (participant != null && race != null && participant.raceId == race.id) {
                    RaceState raceState = participant.raceInfo.getRaceState();
                    switch (raceState) {
                        case BEFORE:
                        case AFTER: {
                            // Builds a single ranking entry stamped with the current time. It is
                            // paired with the race's state, not the participant's, and published
                            // at once.
                            ParticipantStatus rankingEntry = ParticipantStatusKt.toRankingEntry(participant, ZonedDateTime.now());
                            RaceState state = race.state;
                            rankingViewModel.rankingResult.setValue(new Pair<>(rankingEntry, state));
                            break;
                        }
                        case DURING:
                            // Stored so that the next emission cancels it. Only the DURING state
                            // starts polling.
                            rankingViewModel.pollingJob = BuildersKt.launch(ViewModelKt.getViewModelScope(rankingViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                    new RankingPollingTask(rankingViewModel, participant, race));
                            break;
                        default:
                            break;
                    }
                }
                return;
            }
            case 20: {
                SelfieFragment selfieFragment = (SelfieFragment) target;
                // A non-null bitmap means a photo was taken. A null value returns to live capture.
                Bitmap selfie = (Bitmap) object;
                if (selfie != null) {
                    // The camera is stopped before the preview is shown. In the null branch it is
                    // restarted while the confirmation view is hidden.
                    selfieFragment.stopCamera();
                    selfieFragment.getBinding().confirmationContainer.previewImage.setImageBitmap(selfie);
                    View confirmationRoot = (ScrollView) selfieFragment.getBinding().confirmationContainer.root;
                    confirmationRoot.setVisibility(View.VISIBLE);
                } else {
                    selfieFragment.startCamera();
                    View confirmationRoot = (ScrollView) selfieFragment.getBinding().confirmationContainer.root;
                    confirmationRoot.setVisibility(View.GONE);
                }
                return;
            }

            case 21: {
                SelfieActionBottomSheetFragment selfieActionFragment = (SelfieActionBottomSheetFragment) target;
                // Any emission dismisses the sheet. The value is ignored.
                selfieActionFragment.dismiss();
                return;
            }

            case 22: {
                SelfieCreateProfileBottomSheetFragment createProfileFragment = (SelfieCreateProfileBottomSheetFragment) target;
                Profile profile = (Profile) object;
                // A null profile shows the create-profile label. Any profile shows the
                // connect-start-number label.
                createProfileFragment.getBinding().actionButton.setText(profile == null ? R.string.general_create_profile : R.string.profile_setup_start_number_connect);
                return;
            }

            case 23: {
                SettingsFragment settingsFragment = (SettingsFragment) target;
                Boolean show = (Boolean) object;
                View loadingOverlay = settingsFragment.getBinding().loadingOverlay;
                // The emitted Boolean is unboxed, so it must be non-null. true shows the overlay
                // and false removes it from the layout.
                if (show) {
                    loadingOverlay.setVisibility(View.VISIBLE);
                } else {
                    loadingOverlay.setVisibility(View.GONE);
                }
                return;
            }

            case 24: {
                ((SettingsEditProfileCountryFragment) target).getNavController().navigateUp();
                return;
            }
            case 25: {
                ((SettingsEditProfileDateOfBirthFragment) target).getNavController().navigateUp();
                return;
            }
            case 26: {
                SettingsEditProfileGenderFragment genderFragment = (SettingsEditProfileGenderFragment) target;
                Boolean loading = (Boolean) object;
                View saveButton = genderFragment.getBinding().saveButton;
                // Unlike the other loading handlers, the save button is GONE, not INVISIBLE, while
                // loading. The loader takes the opposite state.
                saveButton.setVisibility(!loading ? View.VISIBLE : View.GONE);
                View loader = genderFragment.getBinding().loader;
                loader.setVisibility(!loading ? View.GONE : View.VISIBLE);
                return;
            }
            case 27: {
                SettingsEditProfileStartNumberFragment startNumberFragment = (SettingsEditProfileStartNumberFragment) target;
                // Mirrors the profile start number sheet's handler line for line, so the sizing
                // and connected rules match across both screens.
                String startNumber = (String) object;

                // Shrink the text for every digit beyond four
                int extraDigits = startNumber.length() - 4;
                // For example, a five-digit number gives 70 and a number of four or fewer digits
                // stays at 80.
                float textSize = extraDigits > 0 ? 80.0F - extraDigits * 10 : 80.0F;
                ((AppCompatEditText) startNumberFragment.getBinding().startNumberLayout.input).setTextSize(textSize);
                View statusIcon = startNumberFragment.getBinding().startNumberLayout.statusIcon;
                statusIcon.setVisibility(View.GONE);

                String connectedStartNumber = null;
                Profile profile = (Profile) startNumberFragment.getMainViewModel().profile.getValue();
                if (profile != null) {
                    EventSettings eventSettings = profile.eventSettings;
                    if (eventSettings != null) {
                        connectedStartNumber = eventSettings.startNumber;
                    }
                }
                boolean connected = connectedStartNumber != null;

                View disconnectButton = startNumberFragment.getBinding().disconnectButton;
                disconnectButton.setVisibility(connected ? View.VISIBLE : View.INVISIBLE);

                startNumberFragment.getStartNumberViewModel().setConnected(connected);
                return;
            }

            case 28: {
                SettingsPinCodeFragment pinCodeFragment = (SettingsPinCodeFragment) target;
                String pin = (String) object;
                // One filled indicator is shown per character entered so far.
                int enteredPinLength = pin.length();

                // Fill one indicator per entered digit
                ViewGroup container = (LinearLayout) pinCodeFragment.getBinding().pinIndicator.container;
                // The loop index counts every child, so a child that is not an ImageView still
                // uses up an index. With the pin "12" and four image children, the first two are
                // filled and the last two are empty.
                int childCount = container.getChildCount();
                for (int index = 0; index < childCount; index++) {
                    View child = container.getChildAt(index);
                    if (child instanceof ImageView) {
                        if (index >= 0 && index < enteredPinLength) {
                            ((ImageView) child).setImageResource(R.drawable.pin_input_filled);
                        } else {
                            ((ImageView) child).setImageResource(R.drawable.pin_input_empty);
                        }
                    }
                }

                // Only a length of exactly four submits. Each emission that reaches four launches
                // a new submission in the view model's scope, and the job is not stored.
                if (pin.length() == 4) {
                    SettingsPinCodeViewModel pinCodeViewModel = pinCodeFragment.getViewModel();
                    BuildersKt.launch(ViewModelKt.getViewModelScope(pinCodeViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SubmitPinCodeTask(pinCodeViewModel, pin, null));
                }

                return;
            }

            default: {
                // Reached for any caseIndex outside 0 to 28, so the target must then be the units
                // settings screen.
                SettingsUnitsFragment settingsUnitsFragment = (SettingsUnitsFragment) target;
                List units = (List) object;
                UnitsAdapter adapter = settingsUnitsFragment.adapter;

                // Order matters here. diffResult is taken while adapter.items still holds the
                // previous list. The items are then replaced before diffResult.dispatchUpdatesTo(adapter) runs.
                DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new UnitsDiffCallback(adapter, units));

                // The adapter's own items list is cleared and refilled in place with the emitted
                // units.
                adapter.items.clear();
                adapter.items.addAll(units);
                // Applies the computed inserts, removals, moves and changes to the adapter, so
                // that its notifications match the replaced items.
                diffResult.dispatchUpdatesTo(adapter);
                return;
            }
        }
    }

}
