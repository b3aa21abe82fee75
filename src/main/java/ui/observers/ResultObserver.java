/*
 * Applies LiveData emissions to login, registration, password, image, timeline and share-result
 * screens through one observer type. Each instance holds a target screen and a mode. onChanged
 * casts the target and the emitted value by mode, then updates views, sets an activity result,
 * starts an activity or shows a message. Modes 0 through 9 each have their own branch, and any
 * other mode falls to the registration-completion branch.
 */
package ui.observers;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import nu.veldezo.event_core.feature.share_result.ShareResultFragment;
import nu.veldezo.event_core.feature.timeline.TimelineFragment;
import nu.veldezo.shared.analytics.Analytics;
import nu.veldezo.shared.data.model.NetworkError;
import nu.veldezo.sportid.image.ImageActivity;
import nu.veldezo.sportid.image.ImageViewModel;
import nu.veldezo.sportid.image.MaterialImageFragment;
import nu.veldezo.sportid.login.LoginActivity;
import nu.veldezo.sportid.login.MaterialLoginFragment;
import nu.veldezo.sportid.password.change.MaterialChangePasswordFragment;
import nu.veldezo.sportid.password.change.VeldezoChangePasswordFragment;
import nu.veldezo.sportid.password.forgot.ForgotPasswordActivity;
import nu.veldezo.sportid.password.forgot.MaterialForgotPasswordFragment;
import nu.veldezo.sportid.register.RegisterActivity;

import register.RegisterCustomization;
import register.RegisterFragment;
import navigation.RegisterNavigator;
import analytics.AnalyticsSender;
import analytics.AnalyticsEventParams;
import dialogs.DialogTarget;
import ext.ExtensionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ResultObserver implements Observer {
    public final int mode;
    public final Object target;
    
    /**
     * The mode decides both the target's type and the value's type, so pairing a mode with the
     * wrong screen or LiveData throws ClassCastException at the first emission.
     */
    public ResultObserver(final Object target, final int mode) {
        this.mode = mode;
        this.target = target;
    }
    
    @Override
    public final void onChanged(final Object changed) {
        switch (this.mode) {
            default: {
                // Registration completion: the sign-up event is logged, the session cleared, a
                // result chosen from the emitted DialogTarget and the activity finished.
                final RegisterActivity registerActivity = (RegisterActivity)this.target;
                final DialogTarget result = (DialogTarget)changed;
                final AnalyticsSender tracker = registerActivity.analytics.getValue();
                final AnalyticsEventParams params = new AnalyticsEventParams.ScreenParams();
                final Iterable providers = AnalyticsSender.providers;
                // Each provider is visited, but only FIREBASE logs anything; every other provider
                // is skipped.
                for (final Analytics.Provider provider : (Iterable<Analytics.Provider>)providers) {
                    switch (provider) {
                        case FIREBASE:
                            // The screen params are turned into a map and then a Bundle for
                            // Firebase's logEvent.
                            tracker.firebase.logEvent("sign_up", ExtensionsKt.toBundle(params.toMap()));
                            continue;
                        default:
                            continue;
                    }
                }
                // The session is cleared before the result is set, whichever DialogTarget arrived.
                registerActivity.session.getValue().clear();
                // Completed returns no data.
                if (result instanceof DialogTarget.Completed) {
                    registerActivity.setResult(Activity.RESULT_OK);
                }
                else if (result instanceof DialogTarget.WithEmail) {
                    final Intent intent = new Intent();
                    intent.putExtra("extra_email", ((DialogTarget.WithEmail)result).email);
                    registerActivity.setResult(Activity.RESULT_OK, intent);
                }
                registerActivity.finish();
                break;
            }
            case 9: {
                final MaterialForgotPasswordFragment materialForgotPasswordFragment = (MaterialForgotPasswordFragment)this.target;
                // The emitted value is a string resource id that is resolved to text; a null id
                // passes null to setError.
                final Integer errorRes = (Integer)changed;
                String errorText;
                if (errorRes != null) {
                    errorText = materialForgotPasswordFragment.getString((int)errorRes);
                }
                else {
                    errorText = null;
                }
                materialForgotPasswordFragment.getBinding().emailLayout.setError(errorText);
                break;
            }
            case 8: {
                final VeldezoChangePasswordFragment veldezoChangePasswordFragment = (VeldezoChangePasswordFragment)this.target;
                final Integer errorRes = (Integer)changed;
                // Unlike the neighbouring branches, the resource id goes to setError as an
                // Integer, without being resolved to a string first.
                veldezoChangePasswordFragment.getBinding().passwordField.setError(errorRes);
                break;
            }
            case 7: {
                final MaterialChangePasswordFragment materialChangePasswordFragment = (MaterialChangePasswordFragment)this.target;
                // Same shape as mode 9, applied to the password layout of the material
                // change-password screen.
                final Integer errorRes = (Integer)changed;
                String errorText;
                if (errorRes != null) {
                    errorText = materialChangePasswordFragment.getString((int)errorRes);
                }
                else {
                    errorText = null;
                }
                materialChangePasswordFragment.getBinding().passwordLayout.setError(errorText);
                break;
            }
            case 6: {
                final MaterialLoginFragment materialLoginFragment = (MaterialLoginFragment)this.target;
                // Same shape as mode 9, applied to the email layout of the material login screen.
                final Integer errorRes = (Integer)changed;
                String errorText;
                if (errorRes != null) {
                    errorText = materialLoginFragment.getString((int)errorRes);
                }
                else {
                    errorText = null;
                }
                materialLoginFragment.getBinding().emailLayout.setError(errorText);
                break;
            }
            case 5: {
                final LoginActivity loginActivity = (LoginActivity)this.target;
                // The emitted value is ignored: each emission opens ForgotPasswordActivity,
                // carrying the login screen's customization under extra_customization.
                final RegisterCustomization registerCustomization = loginActivity.customization.getValue();
                final Intent intent = new Intent(loginActivity, ForgotPasswordActivity.class);
                intent.putExtra("extra_customization", registerCustomization);
                loginActivity.startActivity(intent);
                break;
            }
            case 4: {
                final MaterialImageFragment materialImageFragment = (MaterialImageFragment)this.target;
                // A non-null URI means an image is chosen: selected title, circle hidden but
                // keeping its space, reset shown and skip hidden; a null URI reverses each of
                // these.
                final Uri uri = (Uri)changed;
                materialImageFragment.getBinding().image.setImageURI(uri);
                final TextView titleView = materialImageFragment.getBinding().title;
                final ImageViewModel.Type type = materialImageFragment.getType();
                String title;
                if (uri != null) {
                    title = type.getSelectedTitle();
                }
                else {
                    title = type.getTitle();
                }
                titleView.setText(title);
                final View circleContainer = materialImageFragment.getBinding().circleContainer;
                int circleVisibility;
                if (uri != null) {
                    circleVisibility = View.INVISIBLE;
                }
                else {
                    circleVisibility = View.VISIBLE;
                }
                circleContainer.setVisibility(circleVisibility);
                final View selectAndStartButton = materialImageFragment.getBinding().selectAndStartButton;
                boolean canStart;
                // The start button needs both a URI and uploading equal to FALSE; a null uploading
                // value compares unequal, so the button stays gone until uploading has been set to
                // false.
                if (uri != null && Intrinsics.areEqual(materialImageFragment.getViewModel().uploading.getValue(), Boolean.FALSE)) {
                    canStart = true;
                }
                else {
                    canStart = false;
                }
                int startVisibility;
                if (canStart) {
                    startVisibility = View.VISIBLE;
                }
                else {
                    startVisibility = View.GONE;
                }
                selectAndStartButton.setVisibility(startVisibility);
                final View resetView = materialImageFragment.getBinding().reset;
                int resetVisibility;
                if (uri != null) {
                    resetVisibility = View.VISIBLE;
                }
                else {
                    resetVisibility = View.GONE;
                }
                resetView.setVisibility(resetVisibility);
                final View skipView = materialImageFragment.getBinding().skip;
                int skipVisibility;
                if (uri != null) {
                    skipVisibility = View.GONE;
                }
                else {
                    skipVisibility = View.VISIBLE;
                }
                skipView.setVisibility(skipVisibility);
                break;
            }
            case 3: {
                final ImageActivity imageActivity = (ImageActivity)this.target;
                final Boolean finished = (Boolean)changed;
                // areEqual treats a null value as not finished; only TRUE sets RESULT_OK and
                // finishes the activity.
                if (Intrinsics.areEqual(finished, Boolean.TRUE)) {
                    final Intent resultIntent = new Intent();
                    // The email the activity was started with is copied into the result, so a
                    // missing extra yields a null extra_email.
                    resultIntent.putExtra("extra_email", imageActivity.getIntent().getStringExtra("extra_email"));
                    imageActivity.setResult(Activity.RESULT_OK, resultIntent);
                    imageActivity.finish();
                }
                break;
            }
            case 2: {
                final RegisterFragment registerFragment = (RegisterFragment)this.target;
                final NetworkError networkError = (NetworkError)changed;
                // resolveMessage may give null, and then nothing is shown; otherwise the navigator
                // takes the message before show is called.
                final String message = networkError.resolveMessage(registerFragment);
                if (message != null) {
                    final RegisterNavigator navigator = registerFragment.navigator.getValue();
                    navigator.setMessage(message);
                    navigator.show();
                }
                break;
            }
            case 1: {
                final TimelineFragment timelineFragment = (TimelineFragment)this.target;
                final Boolean showSwitch = (Boolean)changed;
                // The switch button and the space are mutually exclusive: true shows the switch
                // and removes the space, and false does the reverse.
                final View switchEvent = timelineFragment.getBinding().switchEvent;
                int switchVisibility;
                if (showSwitch.booleanValue()) {
                    switchVisibility = View.VISIBLE;
                }
                else {
                    switchVisibility = View.GONE;
                }
                switchEvent.setVisibility(switchVisibility);
                final View space = timelineFragment.getBinding().space;
                int spaceVisibility;
                if (showSwitch.booleanValue()) {
                    spaceVisibility = View.GONE;
                }
                else {
                    spaceVisibility = View.VISIBLE;
                }
                space.setVisibility(spaceVisibility);
                break;
            }
            case 0: {
                final ShareResultFragment shareResultFragment = (ShareResultFragment)this.target;
                // The value must be a non-null Boolean; true shows the loading overlay and false
                // removes it.
                final Boolean loading = (Boolean)changed;
                final View raceLoadingOverlay = shareResultFragment.getBinding().raceLoadingOverlay;
                int overlayVisibility;
                if (loading.booleanValue()) {
                    overlayVisibility = View.VISIBLE;
                }
                else {
                    overlayVisibility = View.GONE;
                }
                raceLoadingOverlay.setVisibility(overlayVisibility);
                break;
            }
        }
    }
}
