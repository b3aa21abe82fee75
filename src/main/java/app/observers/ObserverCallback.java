/*
 * Routes lifecycle Observer updates for several screens through one class: each instance pairs a
 * target screen with a type code, and onChanged casts both the target and the incoming value to
 * whatever that type's branch expects. Branches refresh list adapters, toggle loaders and buttons,
 * set input errors, navigate, finish an activity, and reconcile the stored last-viewed race with
 * the delivered race list. Instances share no state with each other. The shared state they touch
 * is PreferenceStore, which the race branch reads and the timeline branch rewrites.
 */
package app.observers;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.ListAdapter;

import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import app.navigation.ImageOverlayDirections;
import app.navigation.NavigationExtensions;
import app.prefs.PreferenceStore;
import app.theme.ColorStatusTints;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import nu.veldezo.event_core.data.model.PoiCache;
import nu.veldezo.event_core.data.model.Race;
import nu.veldezo.event_core.feature.image_overlay.ImageOverlayType;
import nu.veldezo.event_core.feature.sponsor.SponsorListBottomSheetFragment;
import nu.veldezo.event_core.feature.timeline.TimelineFragment;
import nu.veldezo.event_core.feature.tracking.TrackingMapFragment;
import nu.veldezo.event_core.feature.tracking.TrackingViewModel;
import nu.veldezo.event_core.feature.tracking.bottomsheet.race_detail.RaceDetailBottomSheetFragment;
import nu.veldezo.sportid.login.VeldezoLoginFragment;
import nu.veldezo.sportid.password.change.ChangePasswordActivity;
import nu.veldezo.sportid.password.forgot.VeldezoForgotPasswordFragment;
import nu.veldezo.sportid.register.MaterialRegisterFragment;
import nu.veldezo.sportid.register.VeldezoRegisterFragment;

/**
 * Shared observer for several screens; {@code type} selects which screen's callback runs.
 */
public final class ObserverCallback implements Observer {
    /**
     * Selects the branch in onChanged: 0 to 7 each have their own case, and every other value
     * falls to the register-fragment default.
     */
    public final int type;
    /**
     * Cast to the screen type of the chosen branch, so a mismatched pair of target and type fails
     * with ClassCastException.
     */
    public final Object target;

    public ObserverCallback(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * The value's expected type depends on the branch: a List for 0 and 2, a PoiCache for 3, a
     * Boolean for 6, and an Integer for 4, 7 and the default; branches 1 and 5 ignore it.
     */
    @Override
    public final void onChanged(Object obj) {
        switch (type) {
            case 0:
                SponsorListBottomSheetFragment sponsorFragment = (SponsorListBottomSheetFragment) target;
                List list = (List) obj;
                // Throws if target is null; every branch starts with the same check on its own
                // cast target.
                Intrinsics.checkNotNullParameter(sponsorFragment, "this$0");
                ListAdapter sponsorAdapter = sponsorFragment.adapter;
                // The adapter field must be set before updates arrive; otherwise the helper
                // throws, and the throw null after it is not reached.
                if (sponsorAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                Intrinsics.checkNotNullExpressionValue(list, "it");
                sponsorAdapter.submitList(list);
                // Throws if the delivered list is null, before the adapter sees it.
                View loader = sponsorFragment.getBinding().loader;
                Intrinsics.checkNotNullExpressionValue(loader, "binding.loader");
                // The loader is hidden only after the list has been handed to the
                // adapter.
                loader.setVisibility(View.GONE);
                return;
            case 1:
                TimelineFragment timelineFragment = (TimelineFragment) target;
                Intrinsics.checkNotNullParameter(timelineFragment, "this$0");
                Activity activity = timelineFragment.getActivity();
                Intent intent = activity != null ? activity.getIntent() : null;
                // If the host activity's intent has no deep-link Uri, or there is no activity at
                // all, the timeline image overlay is opened instead of updating the welcome list.
                if ((intent != null ? (Uri) intent.getParcelableExtra("extra_deep_link") : null) == null) {
                    androidx.navigation.NavController navController = timelineFragment.getNavController();
                    ImageOverlayType overlayType = ImageOverlayType.TIMELINE;
                    Intrinsics.checkNotNullParameter(overlayType, "type");
                    NavigationExtensions.navigate(navController, new ImageOverlayDirections(overlayType));
                    return;
                }
                Objects.requireNonNull(timelineFragment.getViewModel());
                // Takes a mutable copy of the shown ids so the current id can be removed and the
                // reduced list written back.
                List ids = CollectionsKt.toMutableList(PreferenceStore.getWelcomeShownIds());
                Long currentId = ColorStatusTints.INSTANCE.getId();
                ArrayList arrayList = (ArrayList) ids;
                // currentId is a Long, so this call picks remove(Object) and drops a matching
                // value rather than an index; if the id is absent, the list is saved unchanged.
                arrayList.remove(currentId);
                PreferenceStore.setWelcomeShown(arrayList);
                return;
            case 2:
                TrackingMapFragment trackingFragment = (TrackingMapFragment) target;
                List races = (List) obj;
                Intrinsics.checkNotNullParameter(trackingFragment, "this$0");
                SharedPreferences sharedPreferences = PreferenceStore.defaultPreferences;
                if (sharedPreferences == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("defaultPreferences");
                    throw null;
                }
                // -1 marks that no race was stored and is mapped to null. Example: a stored 42
                // stays 42, and a stored -1 becomes null.
                Long storedRaceId = Long.valueOf(sharedPreferences.getLong("last_viewed_race", -1L));
                Long lastViewedRaceId = storedRaceId.longValue() != -1 ? storedRaceId : null;
                Intrinsics.checkNotNullExpressionValue(races, "races");
                boolean found = false;
                // The stored id is kept only if some race in the delivered list has it; with an
                // empty list or no stored id, it ends up null.
                if (!races.isEmpty()) {
                    Iterator it = races.iterator();
                    while (it.hasNext()) {
                        long id = ((Race) it.next()).id;
                        if (lastViewedRaceId != null && id == lastViewedRaceId.longValue()) {
                            found = true;
                            break;
                        }
                    }
                }
                if (!found) {
                    lastViewedRaceId = null;
                }
                // Fallback order is the stored race, then the view model's current race, then the
                // race firstOrNull picks from the list, and finally -1.
                TrackingViewModel viewModel = trackingFragment.getViewModel();
                long raceId = -1L;
                if (lastViewedRaceId != null) {
                    raceId = lastViewedRaceId.longValue();
                } else {
                    Race race = (Race) trackingFragment.getViewModel().race.getValue();
                    Long currentRaceId = race != null ? Long.valueOf(race.id) : null;
                    if (currentRaceId != null) {
                        raceId = currentRaceId.longValue();
                    } else {
                        // Example: with no stored match, no current race, and races with ids 7 and
                        // 9, the result is 7; an empty list leaves -1.
                        Race firstRace = (Race) CollectionsKt.firstOrNull(races);
                        Long firstRaceId = firstRace != null ? Long.valueOf(firstRace.id) : null;
                        if (firstRaceId != null) {
                            raceId = firstRaceId.longValue();
                        }
                    }
                }
                // Saved even when every fallback failed, in which case -1 is written.
                viewModel.saveLastViewedRace(raceId);
                return;
            case 3:
                RaceDetailBottomSheetFragment raceDetailFragment = (RaceDetailBottomSheetFragment) target;
                PoiCache poiCache = (PoiCache) obj;
                Intrinsics.checkNotNullParameter(raceDetailFragment, "this$0");
                ListAdapter poiAdapter = raceDetailFragment.poiAdapter;
                // A null adapter throws instead of silently dropping the cache.
                if (poiAdapter != null) {
                    // A null cache or a null poi list is replaced by an empty list, so submitList never receives
                    // null.
                    List pois = poiCache != null ? poiCache.pois : null;
                    if (pois == null) {
                        pois = CollectionsKt.emptyList();
                    }
                    poiAdapter.submitList(pois);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("poiAdapter");
                throw null;
            case 4:
                VeldezoLoginFragment loginFragment = (VeldezoLoginFragment) target;
                Intrinsics.checkNotNullParameter(loginFragment, "this$0");
                // The Integer goes to setError as is, while branch 7 first resolves it with
                // getString.
                loginFragment.getBinding().inputLayout.setError((Integer) obj);
                return;
            case 5:
                ChangePasswordActivity changePasswordActivity = (ChangePasswordActivity) target;
                Intrinsics.checkNotNullParameter(changePasswordActivity, "this$0");
                // Any emitted value, including null, ends the activity.
                changePasswordActivity.finish();
                return;
            case 6:
                VeldezoForgotPasswordFragment forgotFragment = (VeldezoForgotPasswordFragment) target;
                Boolean isLoading = (Boolean) obj;
                Intrinsics.checkNotNullParameter(forgotFragment, "this$0");
                View resetButton = forgotFragment.getBinding().resetButton;
                Intrinsics.checkNotNullExpressionValue(resetButton, "binding.resetButton");
                // The button and the spinner are shown exclusively. A
                // null isLoading throws on unboxing.
                resetButton.setVisibility(!isLoading.booleanValue() ? View.VISIBLE : View.GONE);
                View resetProgress = forgotFragment.getBinding().resetProgress;
                Intrinsics.checkNotNullExpressionValue(resetProgress, "binding.resetProgress");
                resetProgress.setVisibility(isLoading.booleanValue() ? View.VISIBLE : View.GONE);
                return;
            case 7:
                MaterialRegisterFragment materialFragment = (MaterialRegisterFragment) target;
                // The value is read as a string resource id or null.
                Integer num = (Integer) obj;
                Intrinsics.checkNotNullParameter(materialFragment, "this$0");
                TextInputLayout textInputLayout = materialFragment.getBinding().inputLayout;
                // A null value clears the error. A non-null value is passed through getString before it is
                // shown.
                textInputLayout.setError(num != null ? materialFragment.getString(num.intValue()) : null);
                return;
            default:
                VeldezoRegisterFragment registerFragment = (VeldezoRegisterFragment) target;
                Intrinsics.checkNotNullParameter(registerFragment, "this$0");
                // Like branch 4, the Integer is passed to setError without resolving it.
                registerFragment.getBinding().inputLayout.setError((Integer) obj);
                return;
        }
    }
}
