package ui.observers;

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
import session.RegisterSession;
import conversions.ParamConverters;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

/**
 * Each mode expects its own target type and value type; a mismatch fails the casts with
 * ClassCastException.
 */
public final class ResultObserver implements Observer {
    public final int mode;
    public final Object target;
    
    public ResultObserver(final Object target, final int mode) {
        this.mode = mode;
        this.target = target;
    }
    
    @Override
    public final void onChanged(final Object o) {
        final int mode = this.mode;
        switch (mode) {
            default: {
                final RegisterActivity registerActivity = (RegisterActivity)this.target;
                final DialogTarget result = (DialogTarget)o;
                final int marker = RegisterActivity.marker;
                final AnalyticsSender tracker = (AnalyticsSender)registerActivity.analytics.getValue();
                final AnalyticsEventParams params = new AnalyticsEventParams.ScreenParams();
                final Iterable providers = AnalyticsSender.providers;
                // Only FIREBASE providers log the sign_up event; every other provider is skipped.
                for (final Analytics.Provider provider : (Iterable<Analytics.Provider>)providers) {
                    switch (provider) {
                        case FIREBASE:
                            tracker.firebase.logEvent("sign_up", ParamConverters.convert(params.toMap()));
                            continue;
                        default:
                            continue;
                    }
                }
                ((RegisterSession)registerActivity.session.getValue()).clear();
                // -1 is Activity.RESULT_OK; Completed returns no data.
                if (result instanceof DialogTarget.Completed) {
                    registerActivity.setResult(-1);
                }
                else if (result instanceof DialogTarget.WithEmail) {
                    final Intent intent = new Intent();
                    intent.putExtra("extra_email", ((DialogTarget.WithEmail)result).email);
                    registerActivity.setResult(-1, intent);
                }
                registerActivity.finish();
                break;
            }
            case 9: {
                final MaterialForgotPasswordFragment materialForgotPasswordFragment = (MaterialForgotPasswordFragment)this.target;
                final Integer n = (Integer)o;
                final MaterialForgotPasswordFragment.Companion companion = MaterialForgotPasswordFragment.Companion;
                String b3;
                // The value is a string resource id; null passes null to setError.
                if (n != null) {
                    b3 = materialForgotPasswordFragment.getString((int)n);
                }
                else {
                    b3 = null;
                }
                materialForgotPasswordFragment.getBinding().emailLayout.setError(b3);
                break;
            }
            case 8: {
                final VeldezoChangePasswordFragment veldezoChangePasswordFragment = (VeldezoChangePasswordFragment)this.target;
                final Integer n3 = (Integer)o;
                final VeldezoChangePasswordFragment.Companion companion = VeldezoChangePasswordFragment.Companion;
                // Passes the Integer straight through, unlike the other password and email cases.
                veldezoChangePasswordFragment.getBinding().passwordField.setError(n3);
                break;
            }
            case 7: {
                final MaterialChangePasswordFragment materialChangePasswordFragment = (MaterialChangePasswordFragment)this.target;
                final Integer n5 = (Integer)o;
                final MaterialChangePasswordFragment.Companion companion = MaterialChangePasswordFragment.Companion;
                String b4;
                if (n5 != null) {
                    b4 = materialChangePasswordFragment.getString((int)n5);
                }
                else {
                    b4 = null;
                }
                materialChangePasswordFragment.getBinding().passwordLayout.setError(b4);
                break;
            }
            case 6: {
                final MaterialLoginFragment materialLoginFragment = (MaterialLoginFragment)this.target;
                final Integer n6 = (Integer)o;
                final MaterialLoginFragment.Companion companion = MaterialLoginFragment.Companion;
                String b5;
                if (n6 != null) {
                    b5 = materialLoginFragment.getString((int)n6);
                }
                else {
                    b5 = null;
                }
                materialLoginFragment.getBinding().emailLayout.setError(b5);
                break;
            }
            case 5: {
                final LoginActivity loginActivity = (LoginActivity)this.target;
                // The Boolean is not read; any emission opens the forgot password screen with the
                // same customization.
                final Boolean b = (Boolean)o;
                final int marker = LoginActivity.marker;
                final RegisterCustomization registerCustomization = (RegisterCustomization)loginActivity.customization.getValue();
                final Intent intent = new Intent(loginActivity, ForgotPasswordActivity.class);
                intent.putExtra("extra_customization", registerCustomization);
                loginActivity.startActivity(intent);
                break;
            }
            case 4: {
                final MaterialImageFragment materialImageFragment = (MaterialImageFragment)this.target;
                final Uri uri = (Uri)o;
                final MaterialImageFragment.Companion companion = MaterialImageFragment.Companion;
                materialImageFragment.getBinding().image.setImageURI(uri);
                final TextView titleView = materialImageFragment.getBinding().title;
                final ImageViewModel.Type type = materialImageFragment.getType();
                String title;
                // A non-null uri means an image is selected and switches the title.
                if (uri != null) {
                    title = type.getSelectedTitle();
                }
                else {
                    title = type.getTitle();
                }
                titleView.setText(title);
                final View circleContainer = materialImageFragment.getBinding().circleContainer;
                int visibility3;
                // The circle is hidden with View.INVISIBLE so it keeps its layout space.
                if (uri != null) {
                    visibility3 = 4;
                }
                else {
                    visibility3 = 0;
                }
                circleContainer.setVisibility(visibility3);
                final View selectAndStartButton = materialImageFragment.getBinding().selectAndStartButton;
                boolean b6;
                // Compared with FALSE so a null uploading value also hides the button.
                if (uri != null && Intrinsics.areEqual(materialImageFragment.getViewModel().uploading.getValue(), Boolean.FALSE)) {
                    b6 = true;
                }
                else {
                    b6 = false;
                }
                int visibility4;
                if (b6) {
                    visibility4 = 0;
                }
                else {
                    visibility4 = 8;
                }
                selectAndStartButton.setVisibility(visibility4);
                final View resetView = materialImageFragment.getBinding().reset;
                int visibility6;
                // Reset and skip are mutually exclusive: reset shows only with a selected image.
                if (uri != null) {
                    visibility6 = 0;
                }
                else {
                    visibility6 = 8;
                }
                resetView.setVisibility(visibility6);
                final View skipView = materialImageFragment.getBinding().skip;
                int visibility7;
                if (uri != null) {
                    visibility7 = 8;
                }
                else {
                    visibility7 = 0;
                }
                skipView.setVisibility(visibility7);
                break;
            }
            case 3: {
                final ImageActivity imageActivity = (ImageActivity)this.target;
                final Boolean b7 = (Boolean)o;
                final int marker = ImageActivity.marker;
                // areEqual tolerates null; null or false leaves the activity open.
                if (Intrinsics.areEqual(b7, Boolean.TRUE)) {
                    final Intent intent3 = new Intent();
                    // Forwards the email the activity was launched with.
                    intent3.putExtra("extra_email", imageActivity.getIntent().getStringExtra("extra_email"));
                    imageActivity.setResult(-1, intent3);
                    imageActivity.finish();
                }
                break;
            }
            case 2: {
                final RegisterFragment registerFragment = (RegisterFragment)this.target;
                final NetworkError networkError = (NetworkError)o;
                final int marker = RegisterFragment.marker;
                // The error must be non-null; when no message resolves, nothing is shown.
                final String message = networkError.resolveMessage(registerFragment);
                if (message != null) {
                    final RegisterNavigator navigator = (RegisterNavigator)registerFragment.navigator.getValue();
                    navigator.setMessage(message);
                    navigator.show();
                }
                break;
            }
            case 1: {
                final TimelineFragment timelineFragment = (TimelineFragment)this.target;
                final Boolean b8 = (Boolean)o;
                final KProperty<Object>[] properties = TimelineFragment.delegatedProperties;
                final View switchEvent = timelineFragment.getBinding().switchEvent;
                int visibility8;
                // switchEvent and space are mutually exclusive, one visible and one gone.
                if (b8.booleanValue()) {
                    visibility8 = 0;
                }
                else {
                    visibility8 = 8;
                }
                switchEvent.setVisibility(visibility8);
                final View space = timelineFragment.getBinding().space;
                int visibility9;
                if (b8.booleanValue()) {
                    visibility9 = 8;
                }
                else {
                    visibility9 = 0;
                }
                space.setVisibility(visibility9);
                break;
            }
            case 0: {
                final ShareResultFragment shareResultFragment = (ShareResultFragment)this.target;
                final Boolean b9 = (Boolean)o;
                final KProperty<Object>[] properties = ShareResultFragment.delegatedProperties;
                final View raceLoadingOverlay = shareResultFragment.getBinding().raceLoadingOverlay;
                int visibility10;
                // The overlay is shown while the value is true; a null value would throw.
                if (b9.booleanValue()) {
                    visibility10 = 0;
                }
                else {
                    visibility10 = 8;
                }
                raceLoadingOverlay.setVisibility(visibility10);
                break;
            }
        }
    }
}
