/*
 * LiveData observer for MainActivity whose handling is chosen by kind. Kind 0 runs on each profile
 * emission. It records the current event id and the signed-in state, then, for a present profile,
 * sets the user identity and a series of Firebase user properties built from that profile. It ends
 * by submitting an ActivityAction when an event is selected. Each property is sent through the
 * view model's tracker sender, whose firebase client receives one setUserProperty call per value.
 * Any other kind navigates to the emitted participant's own directions.
 */
package app.main;

import androidx.lifecycle.Observer;

import java.time.LocalDate;
import java.time.Period;

import java.util.Locale;

import explore.ScreenViewTracker;
import util.CollectionUtils;
import kotlin.jvm.internal.Intrinsics;
import analytics.AnalyticsSender;
import theme.ColorStatusTints;
import nu.veldezo.event_core.data.model.EventSettings;
import nu.veldezo.event_core.data.model.Participant;
import nu.veldezo.event_core.data.model.Profile;
import nu.veldezo.event_core.data.model.ProfileRole;
import nu.veldezo.event_core.feature.main.MainActivity;
import nu.veldezo.event_core.feature.main.MainViewModel;
import nu.veldezo.shared.analytics.Analytics;
import nu.veldezo.shared.data.model.Gender;

import identity.UserIdentity;
import common.SafeNavigation;

import actions.ActivityAction;

// kind 0 reports profile properties to analytics, any other kind opens a participant
public final class ProfileObserver implements Observer {
    public final int kind;
    public final MainActivity activity;

    public ProfileObserver( MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object data) {
        switch(kind) {
            case 0: {
                MainActivity activity = this.activity;
                Profile profile = (Profile)data;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                MainViewModel model = activity.getViewModel();
                // getClass() is used only to throw NullPointerException if the view model is null.
                model.getClass();
                ColorStatusTints tints = ColorStatusTints.INSTANCE;
                // The event id property is written only when an event is selected and its id is
                // non-null, as its decimal text.
                if (tints.hasEvent()) {
                    ScreenViewTracker tracker = model.tracker;
                    Long eventId = tints.getEventId();
                    tracker.getClass();
                    if (eventId != null) {
                        AnalyticsSender sender = tracker.sender;
                        String value = eventId.toString();
                        if (CollectionUtils.listOf(Analytics.Provider.FIREBASE).contains(Analytics.Provider.FIREBASE)) {
                            sender.firebase.setUserProperty("event_id", value);
                        }
                    }
                }

                ScreenViewTracker signInTracker = model.tracker;
                boolean defaultTrackingUpdates = false;
                // Sign-in state is reported for every emission, with a null profile reported as
                // signed out, before any per-user data is sent.
                signInTracker.trackSignedIn(profile != null);
                if (profile != null) {
                    String userId = String.valueOf(profile.id);
                    String email = profile.email;
                    String fullName = profile.getFullName();
                    // The identity uses the numeric id as text, alongside the email and full name.
                    UserIdentity.getInstance().setUser(userId, email, fullName);
                    ScreenViewTracker ageTracker = model.tracker;
                    LocalDate birthDate = profile.birthDate;
                    String roleName = null;
                    // Age counts whole years elapsed, so it goes up only on the birthday itself:
                    // someone whose birthday is tomorrow is one year younger than the difference
                    // of calendar years. A missing birth date makes age null, which String.valueOf
                    // sends as the text "null".
                    Integer age = birthDate != null ? Integer.valueOf(Period.between(birthDate, LocalDate.now()).getYears())
                            : null;
                    AnalyticsSender ageSender = ageTracker.sender;
                    String ageValue = String.valueOf(age);
                    if (CollectionUtils.listOf(Analytics.Provider.FIREBASE).contains(Analytics.Provider.FIREBASE)) {
                        ageSender.firebase.setUserProperty("age", ageValue);
                    }

                    ScreenViewTracker genderTracker = model.tracker;
                    Gender gender = profile.gender;
                    AnalyticsSender genderSender = genderTracker.sender;
                    String genderKey;
                    // Unlike age, a missing gender sends a null property value rather than the
                    // text "null".
                    if (gender != null) {
                        genderKey = gender.getKey();
                    } else {
                        genderKey = null;
                    }

                    if (CollectionUtils.listOf(Analytics.Provider.FIREBASE).contains(Analytics.Provider.FIREBASE)) {
                        genderSender.firebase.setUserProperty("gender", genderKey);
                    }

                    ScreenViewTracker nationalityTracker = model.tracker;
                    String nationality = profile.nationality;
                    AnalyticsSender nationalitySender = nationalityTracker.sender;
                    if (CollectionUtils.listOf(Analytics.Provider.FIREBASE).contains(Analytics.Provider.FIREBASE)) {
                        // Nationality is passed through unchanged, null included.
                        nationalitySender.firebase.setUserProperty("nationality", nationality);
                    }

                    ScreenViewTracker privacyTracker = model.tracker;
                    Boolean isPrivate = profile.isPrivate;
                    AnalyticsSender privacySender = privacyTracker.sender;
                    // A null privacy flag is sent as the text "null", not as false.
                    String privacyValue = String.valueOf(isPrivate);
                    if (CollectionUtils.listOf(Analytics.Provider.FIREBASE).contains(Analytics.Provider.FIREBASE)) {
                        privacySender.firebase.setUserProperty("is_private_account", privacyValue);
                    }

                    ScreenViewTracker roleTracker = model.tracker;
                    EventSettings roleSettings = profile.eventSettings;
                    ProfileRole role;
                    if (roleSettings != null) {
                        role = roleSettings.role;
                    } else {
                        role = null;
                    }

                    AnalyticsSender roleSender = roleTracker.sender;
                    // The role's enum name is lower-cased with Locale.ROOT, so a constant named
                    // EVENT_OWNER becomes event_owner on every device; the fixed locale stops
                    // languages such as Turkish from altering the letter i.
                    if (role != null) {
                        String name = role.name();
                        if (name != null) {
                            roleName = name.toLowerCase(Locale.ROOT);
                            Intrinsics.checkNotNullExpressionValue(roleName, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                        }
                    }

                    // With no event settings or no role, roleName stays null and a null value is
                    // sent.
                    if (CollectionUtils.listOf(Analytics.Provider.FIREBASE).contains(Analytics.Provider.FIREBASE)) {
                        roleSender.firebase.setUserProperty("event_role", roleName);
                    }

                    ScreenViewTracker newsletterTracker = model.tracker;
                    EventSettings newsletterSettings = profile.eventSettings;
                    // Without event settings, the newsletter, general updates and tracking updates
                    // properties fall back to false and are sent as the text "false".
                    Boolean newsletter = newsletterSettings != null ? newsletterSettings.newsletter : false;
                    AnalyticsSender newsletterSender = newsletterTracker.sender;
                    String newsletterValue = String.valueOf(newsletter);
                    if (CollectionUtils.listOf(Analytics.Provider.FIREBASE).contains(Analytics.Provider.FIREBASE)) {
                        newsletterSender.firebase.setUserProperty("event_newsletter", newsletterValue);
                    }

                    ScreenViewTracker updatesTracker = model.tracker;
                    EventSettings updatesSettings = profile.eventSettings;
                    Boolean generalUpdates = updatesSettings != null ? updatesSettings.generalUpdates : false;
                    AnalyticsSender updatesSender = updatesTracker.sender;
                    String updatesValue = String.valueOf(generalUpdates);
                    if (CollectionUtils.listOf(Analytics.Provider.FIREBASE).contains(Analytics.Provider.FIREBASE)) {
                        updatesSender.firebase.setUserProperty("event_general_updates", updatesValue);
                    }

                    ScreenViewTracker trackingTracker = model.tracker;
                    EventSettings trackingSettings = profile.eventSettings;
                    Boolean trackingUpdates = trackingSettings != null ? trackingSettings.trackingUpdates : defaultTrackingUpdates;
                    AnalyticsSender trackingSender = trackingTracker.sender;
                    String trackingValue = String.valueOf(trackingUpdates);
                    if (CollectionUtils.listOf(Analytics.Provider.FIREBASE).contains(Analytics.Provider.FIREBASE)) {
                        trackingSender.firebase.setUserProperty("event_tracking_updates", trackingValue);
                    }
                }

                // This second check runs after all profile properties are set, so the
                // ActivityAction is submitted after the analytics for the same emission, even when
                // the profile is null.
                if (tints.hasEvent()) {
                    activity.getViewModel().submit(new ActivityAction(activity));
                }

                return;
            }
            default: {
                MainActivity activity = this.activity;
                // Each participant supplies its own navigation directions, so the Participant, not
                // this observer, decides which screen opens.
                Participant participant = (Participant)data;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                SafeNavigation.navigate(activity.getNavController(), participant.getDirections());
            }
        }
    }
}
