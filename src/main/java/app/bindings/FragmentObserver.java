/*
 * Applies LiveData updates to many unrelated screens through one Observer class. The constructor
 * stores a target object and a kind number, and onChanged switches on kind to cast both the target
 * and the observed value to the types that branch expects. Depending on the branch, it toggles or
 * fills views, submits a list to an adapter, launches a share chooser, relays a value, navigates,
 * or finishes an activity with a result. Each kind must be paired with a target of the matching
 * class, because a mismatch only shows up as a ClassCastException when the first value arrives.
 */
package app.bindings;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.lifecycle.Observer;
import androidx.lifecycle.MutableLiveData;
import androidx.core.app.ShareCompat;
import androidx.recyclerview.widget.ListAdapter;

import analytics.AnalyticsSender;
import app.errors.ErrorHandler;
import app.listeners.NavigationHelper;
import app.login.NavigationTarget;
import features.ParticipantsAdapter;
import analytics.AnalyticsEvent;
import analytics.AnalyticsEventParams;
import app.util.BundleUtils;

import com.mylaps.eventapp.granfondohincapieseries.R;

import java.util.List;

import nu.veldezo.event_core.components.EventButton;
import nu.veldezo.event_core.feature.events_list.EventsListFragment;
import nu.veldezo.event_core.feature.events_overview.EventsOverviewFragment;
import nu.veldezo.event_core.feature.explore.ExploreFragment;
import nu.veldezo.event_core.feature.following.FollowingFragment;
import nu.veldezo.event_core.feature.newsletter.NewsletterBottomSheetFragment;
import nu.veldezo.event_core.feature.participants.FindParticipantsFragment;
import nu.veldezo.event_core.feature.profile.GlobalProfileFragment;
import nu.veldezo.event_core.feature.profile.qr.ProfileQrBottomSheetFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupImageFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupStartNumberFragment;
import nu.veldezo.event_core.feature.profile.start_number.ProfileStartNumberBottomSheetFragment;
import nu.veldezo.event_core.feature.ranking.SearchRankingViewModel;
import nu.veldezo.event_core.feature.selfie.SelfieFragment;
import nu.veldezo.event_core.feature.selfie_action.SelfieActionBottomSheetFragment;
import nu.veldezo.event_core.feature.settings.SettingsFragment;
import nu.veldezo.event_core.feature.settings.editprofile.gender.SettingsEditProfileGenderFragment;
import nu.veldezo.event_core.feature.settings.editprofile.role.SettingsEditProfileRoleFragment;
import nu.veldezo.event_core.feature.settings.editprofile.startnumber.SettingsEditProfileStartNumberFragment;
import nu.veldezo.event_core.feature.settings.pincode.SettingsPinCodeFragment;
import nu.veldezo.event_core.feature.share_result.ShareResultFragment;
import nu.veldezo.event_core.feature.tracking.bottomsheet.race_detail.RaceDetailBottomSheetFragment;
import nu.veldezo.shared.analytics.Analytics;
import nu.veldezo.shared.data.model.Gender;
import nu.veldezo.shared.data.model.Links;
import nu.veldezo.shared.data.model.NetworkError;
import nu.veldezo.shared.data.model.Pagination;
import nu.veldezo.sportid.image.ImageActivity;
import nu.veldezo.sportid.image.MaterialImageFragment;
import nu.veldezo.sportid.login.LoginActivity;
import nu.veldezo.sportid.login.MaterialLoginFragment;
import nu.veldezo.sportid.password.change.VeldezoChangePasswordFragment;
import nu.veldezo.sportid.register.VeldezoRegisterFragment;

import kotlin.jvm.internal.Intrinsics;

/* Shared observer; kind selects which screen handles the observed value. */
public final class FragmentObserver implements Observer {

    /**
     * Values 0 to 26 have their own branch; any other value falls to the default branch, which
     * expects a VeldezoRegisterFragment.
     */
    public final int kind;

    /**
     * Receiver of each update. Depending on kind it is a fragment, an activity, a view model or,
     * for kind 21, a MutableLiveData. It is held for as long as the observer lives.
     */
    public final Object target;

    /**
     * Nothing here checks that obj matches kind; the cast happens later, inside onChanged.
     */
    public FragmentObserver(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                EventsListFragment eventsListFragment = (EventsListFragment) this.target;
                List list = (List) obj;
                EventsMapController eventsMapController = eventsListFragment.eventsAdapter;
                // The view model's pagination may be null, for example before any page has loaded,
                // so each link in the chain is null-checked.
                Pagination pagination = eventsListFragment.getViewModel().pagination;
                Links links = pagination != null ? pagination.links : null;
                // The second argument is true only when pagination, its links and links.next are
                // all non-null. A null pagination gives false.
                eventsMapController.setItems(list, links != null ? links.next != null : false);
                return;
            case 1:
                EventsOverviewFragment eventsOverviewFragment = (EventsOverviewFragment) this.target;
                Boolean overviewRefreshing = (Boolean) obj;
                androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh = eventsOverviewFragment.getBinding().swipeRefresh;
                // The observed Boolean drives the pull-to-refresh spinner directly: true shows it,
                // false hides it.
                swipeRefresh.setRefreshing(overviewRefreshing.booleanValue());
                return;
            case 2:
                ExploreFragment exploreFragment = (ExploreFragment) this.target;
                List races = (List) obj;
                ListAdapter racesAdapter = exploreFragment.raceAdapter;
                // submitList hands the new list to the ListAdapter, which works out the item
                // changes itself.
                racesAdapter.submitList(races);
                View view = exploreFragment.getBinding().raceHeader;
                // An empty list hides both the header and the card.
                view.setVisibility(!races.isEmpty() ? View.VISIBLE : View.GONE);
                View raceCardView = exploreFragment.getBinding().raceCard;
                // Uses the same emptiness test as the header, so the header and card are always
                // shown or hidden together.
                raceCardView.setVisibility(races.isEmpty() ? View.GONE : View.VISIBLE);
                return;
            case 3:
                FollowingFragment followingFragment = (FollowingFragment) this.target;
                List followedParticipants = (List) obj;
                ParticipantsAdapter participantsAdapter = followingFragment.participantsAdapter;
                participantsAdapter.submitList(followedParticipants);
                return;
            case 4:
                NewsletterBottomSheetFragment newsletterBottomSheetFragment = (NewsletterBottomSheetFragment) this.target;
                // The observed value is ignored; any emission closes the sheet.
                newsletterBottomSheetFragment.dismiss();
                return;
            case 5:
                FindParticipantsFragment findParticipantsFragment = (FindParticipantsFragment) this.target;
                Boolean participantsRefreshing = (Boolean) obj;
                androidx.swiperefreshlayout.widget.SwipeRefreshLayout participantsSwipeRefresh = findParticipantsFragment.getBinding().swipeRefresh;
                participantsSwipeRefresh.setRefreshing(participantsRefreshing.booleanValue());
                return;
            case 6:
                GlobalProfileFragment globalProfileFragment = (GlobalProfileFragment) this.target;
                Boolean profileRefreshing = (Boolean) obj;
                androidx.swiperefreshlayout.widget.SwipeRefreshLayout profileSwipeRefresh = globalProfileFragment.getBinding().swipeRefresh;
                profileSwipeRefresh.setRefreshing(profileRefreshing.booleanValue());
                return;
            case 7:
                ProfileQrBottomSheetFragment profileQrBottomSheetFragment = (ProfileQrBottomSheetFragment) this.target;
                Bitmap bitmap = (Bitmap) obj;
                // A null bitmap changes nothing, so the loader stays visible and the content stays
                // hidden until a real bitmap arrives.
                if (bitmap != null) {
                    profileQrBottomSheetFragment.getBinding().qrImage.setImageBitmap(bitmap);
                    View loaderView = profileQrBottomSheetFragment.getBinding().loader;
                    loaderView.setVisibility(View.GONE);
                    View contentView = profileQrBottomSheetFragment.getBinding().content;
                    contentView.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            case 8:
                ProfileSetupImageFragment profileSetupImageFragment = (ProfileSetupImageFragment) this.target;
                Integer buttonText = (Integer) obj;
                EventButton eventButton = profileSetupImageFragment.getBinding().actionButton;
                eventButton.setText(buttonText.intValue());
                // The camera icon appears only while no image path is set. Once one exists, a null
                // icon removes it.
                profileSetupImageFragment.getBinding().actionButton.setIcon(profileSetupImageFragment.getViewModel().getImagePath().getValue() == null ? Integer.valueOf(R.drawable.ic_camera) : null);
                return;
            case 9:
                ProfileSetupStartNumberFragment profileSetupStartNumberFragment = (ProfileSetupStartNumberFragment) this.target;
                String startNumber = (String) obj;
                // Shrink the start number text for every character beyond four
                int length = startNumber.length() - 4;
                // For example, 6 characters gives an excess of 2 and a size of 80 - 20 = 60. Four
                // or fewer characters keep 80. There is no lower bound: 12 characters gives 0 and
                // 13 gives -10.
                float textSize = length > 0 ? 80.0f - length * 10 : 80.0f;
                ((AppCompatEditText) profileSetupStartNumberFragment.getBinding().startNumberLayout.startNumberInput).setTextSize(textSize);
                View statusIconView = profileSetupStartNumberFragment.getBinding().startNumberLayout.statusIcon;
                // Every change to the start number hides the status icon and clears the validated
                // flag, so a number validated earlier must be validated again after any edit.
                statusIconView.setVisibility(View.GONE);
                profileSetupStartNumberFragment.getStartNumberViewModel().setValidated(false);
                return;
            case 10:
                ProfileStartNumberBottomSheetFragment profileStartNumberBottomSheetFragment = (ProfileStartNumberBottomSheetFragment) this.target;
                Boolean saveEnabled = (Boolean) obj;
                EventButton sheetSaveButton = profileStartNumberBottomSheetFragment.getBinding().saveButton;
                // The observed Boolean maps straight onto the save button's enabled state.
                sheetSaveButton.setEnabled(saveEnabled.booleanValue());
                return;
            case 11:
                SearchRankingViewModel searchRankingViewModel = (SearchRankingViewModel) this.target;
                String searchText = (String) obj;
                // Null and empty text both query with null. Texts of 1 or 2 characters send no
                // query, and 3 or more are sent as typed. For example, "ab" does nothing and "abc"
                // queries.
                if (searchText == null || searchText.length() == 0) {
                    searchRankingViewModel.getResultsForQuery(null, false);
                    return;
                } else if (searchText.length() >= 3) {
                    searchRankingViewModel.getResultsForQuery(searchText, false);
                    return;
                } else {
                    return;
                }
            case 12:
                SelfieFragment selfieFragment = (SelfieFragment) this.target;
                Uri uri = (Uri) obj;
                // Builds an image share intent for the URI and wraps it in a system chooser
                // started from this fragment.
                ShareCompat.IntentBuilder intentBuilder = new ShareCompat.IntentBuilder(selfieFragment.requireActivity());
                intentBuilder.setStream(uri);
                intentBuilder.setChooserTitle("Select app");
                intentBuilder.setType("image/*");
                // The chooser wraps the share intent built above, so the stream, type and title
                // must be set before this call.
                Intent chooserIntent = intentBuilder.createChooserIntent();
                // The read grant lets the chosen app read the
                // shared content URI.
                chooserIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                selfieFragment.startActivity(chooserIntent);
                return;
            case 13:
                SelfieActionBottomSheetFragment selfieActionBottomSheetFragment = (SelfieActionBottomSheetFragment) this.target;
                Uri uri2 = (Uri) obj;
                // Same sharing flow as case 12, but no chooser title is set, so the chooser uses
                // its default.
                ShareCompat.IntentBuilder intentBuilder2 = new ShareCompat.IntentBuilder(selfieActionBottomSheetFragment.requireActivity());
                intentBuilder2.setStream(uri2);
                intentBuilder2.getIntent();
                intentBuilder2.setType("image/*");
                Intent actionChooserIntent = intentBuilder2.createChooserIntent();
                // Without this flag the chosen app could not read the shared content URI.
                actionChooserIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                selfieActionBottomSheetFragment.startActivity(actionChooserIntent);
                return;
            case 14:
                SettingsFragment settingsFragment = (SettingsFragment) this.target;
                List settingsItems = (List) obj;
                ListAdapter settingsListAdapter = settingsFragment.getSettingsAdapter();
                // When the adapter is null the list is dropped, not kept for later.
                if (settingsListAdapter != null) {
                    settingsListAdapter.submitList(settingsItems);
                    return;
                }
                return;
            case 15:
                SettingsEditProfileGenderFragment settingsEditProfileGenderFragment = (SettingsEditProfileGenderFragment) this.target;
                Gender gender = (Gender) obj;
                // Shows the gender's translated name, not its raw value.
                settingsEditProfileGenderFragment.getBinding().genderText.setText(gender.getTranslatedName());
                return;
            case 16:
                SettingsEditProfileRoleFragment settingsEditProfileRoleFragment = (SettingsEditProfileRoleFragment) this.target;
                Boolean savingRole = (Boolean) obj;
                View roleSaveButton = settingsEditProfileRoleFragment.getBinding().saveButton;
                // The save button and loader are mutually exclusive: true shows the loader and
                // removes the button, and false does the reverse.
                roleSaveButton.setVisibility(!savingRole.booleanValue() ? View.VISIBLE : View.GONE);
                View roleLoader = settingsEditProfileRoleFragment.getBinding().loader;
                roleLoader.setVisibility(!savingRole.booleanValue() ? View.GONE : View.VISIBLE);
                return;
            case 17:
                SettingsEditProfileStartNumberFragment settingsEditProfileStartNumberFragment = (SettingsEditProfileStartNumberFragment) this.target;
                Boolean startNumberSaveEnabled = (Boolean) obj;
                EventButton startNumberSaveButton = settingsEditProfileStartNumberFragment.getBinding().saveButton;
                startNumberSaveButton.setEnabled(startNumberSaveEnabled.booleanValue());
                return;
            case 18:
                SettingsPinCodeFragment settingsPinCodeFragment = (SettingsPinCodeFragment) this.target;
                // Any emission resets the shake animation; the observed value is not read.
                settingsPinCodeFragment.getShakeAnimation().reset();
                return;
            case 19:
                ShareResultFragment shareResultFragment = (ShareResultFragment) this.target;
                // Any emission navigates with the global action on this fragment's NavController;
                // the value is not read.
                NavigationHelper.navigate(R.id.action_global_selfieCreateProfileBottomSheetFragment, shareResultFragment.getNavController());
                return;
            case 20:
                RaceDetailBottomSheetFragment raceDetailBottomSheetFragment = (RaceDetailBottomSheetFragment) this.target;
                Boolean loadingPois = (Boolean) obj;
                View loadingIndicatorView = raceDetailBottomSheetFragment.getBinding().loadingIndicator;
                // While loading, only the indicator shows; afterwards only the POI list shows.
                loadingIndicatorView.setVisibility(loadingPois.booleanValue() ? View.VISIBLE : View.GONE);
                View poiRecyclerView = raceDetailBottomSheetFragment.getBinding().poiRecycler;
                poiRecyclerView.setVisibility(!loadingPois.booleanValue() ? View.VISIBLE : View.GONE);
                return;
            case 21:
                MutableLiveData result = (MutableLiveData) this.target;
                Boolean bool10 = (Boolean) obj;
                // Forwards the Boolean to the target LiveData, then clears it right away.
                // Observers active at that moment see the value, and anything observing later gets
                // null instead of a stale Boolean, which makes the value a one-shot event.
                result.setValue(bool10);
                result.setValue(null);
                return;
            case 22:
                ImageActivity imageActivity = (ImageActivity) this.target;
                Intent intent = new Intent();
                // Copies extra_email from the launching intent into the result. It is null if that
                // extra was absent.
                intent.putExtra("extra_email", imageActivity.getIntent().getStringExtra("extra_email"));
                // The result must be set before finish for the caller to receive it.
                imageActivity.setResult(Activity.RESULT_OK, intent);
                imageActivity.finish();
                return;
            case 23:
                MaterialImageFragment materialImageFragment = (MaterialImageFragment) this.target;
                Boolean imageBusy = (Boolean) obj;
                View selectAndStartView = materialImageFragment.getBinding().selectAndStartButton;
                // The select button shows only when not busy and an image has been picked. The
                // loader shows whenever busy. For example, not busy with no image hides both.
                selectAndStartView.setVisibility(!imageBusy.booleanValue() && materialImageFragment.getViewModel().image.getValue() != null ? View.VISIBLE : View.GONE);
                View selectAndStartLoaderView = materialImageFragment.getBinding().selectAndStartLoader;
                selectAndStartLoaderView.setVisibility(imageBusy.booleanValue() ? View.VISIBLE : View.GONE);
                return;
            case 24:
                LoginActivity loginActivity = (LoginActivity) this.target;
                NavigationTarget navigationTarget = (NavigationTarget) obj;
                // Success is matched by equality with its single instance, while EmailRequired and
                // Failure are matched by type. Any other target is ignored.
                if (Intrinsics.areEqual(navigationTarget, NavigationTarget.Success.INSTANCE)) {
                    AnalyticsSender analyticsTracker = loginActivity.analytics.getValue();
                    AnalyticsEvent loginEvent = new AnalyticsEvent("login", new AnalyticsEventParams.ScreenParams());
                    // Sends the login event to every configured provider. Only FIREBASE leads to a
                    // call here, with the event's screen parameters converted to a Bundle.
                    Iterable providers = AnalyticsSender.providers;
                    for (Analytics.Provider provider : (Iterable<Analytics.Provider>) providers) {
                        switch (provider) {
                            case FIREBASE:
                                analyticsTracker.firebase.logEvent("login", BundleUtils.toBundle(loginEvent.getParams()));
                                break;
                            default:
                                break;
                        }
                    }
                    // Both the success and email paths report RESULT_OK. Only EmailRequired
                    // attaches extra_email, the same key case 22 uses.
                    loginActivity.setResult(Activity.RESULT_OK);
                    loginActivity.finish();
                    return;
                } else if (navigationTarget instanceof NavigationTarget.EmailRequired) {
                    Intent emailIntent = new Intent();
                    emailIntent.putExtra("extra_email", ((NavigationTarget.EmailRequired) navigationTarget).email);
                    loginActivity.setResult(Activity.RESULT_OK, emailIntent);
                    loginActivity.finish();
                    return;
                } else if (navigationTarget instanceof NavigationTarget.Failure) {
                    NetworkError networkError = ((NavigationTarget.Failure) navigationTarget).error;
                    // A failure without an error object is silently ignored.
                    if (networkError != null) {
                        ErrorHandler.instance.handle(networkError);
                        return;
                    }
                    return;
                } else {
                    return;
                }
            case 25:
                MaterialLoginFragment materialLoginFragment = (MaterialLoginFragment) this.target;
                Integer errorRes = (Integer) obj;
                // A null resource id clears the error. Otherwise the id is resolved to its string.
                materialLoginFragment.getBinding().inputLayout.setError(errorRes != null ? materialLoginFragment.getString(errorRes.intValue()) : null);
                return;
            case 26:
                VeldezoChangePasswordFragment veldezoChangePasswordFragment = (VeldezoChangePasswordFragment) this.target;
                Integer passwordError = (Integer) obj;
                // The Integer is handed to setError as is, null included.
                veldezoChangePasswordFragment.getBinding().passwordInput.setError(passwordError);
                return;
            default:
                // Reached by any kind outside 0 to 26. It fills the email field from the observed
                // String.
                VeldezoRegisterFragment veldezoRegisterFragment = (VeldezoRegisterFragment) this.target;
                String str3 = (String) obj;
                veldezoRegisterFragment.getBinding().emailInput.setText(str3);
                return;
        }
    }
}
