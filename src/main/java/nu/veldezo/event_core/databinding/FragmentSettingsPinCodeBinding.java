/*
 * Binds the pin code layout, whose root is a FrameLayout, to typed fields. bind resolves nine
 * children in the same order as the fields are declared, and the first absent id aborts with a
 * NullPointerException. Two of these children, the dot indicator and the keypad, are included
 * layouts. bind finds their container views and hands them to their own binding classes. The
 * constructor stores everything and also sets pinIndicator to the indicator binding, which gives
 * callers two names for one object.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mylaps.eventapp.granfondohincapieseries.R;

/**
 * Binding of fragment_settings_pin_code: the pin code screen: close, the participant, the status, the dots, the keypad and the loading overlay.
 */
public final class FragmentSettingsPinCodeBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageButton close;

    @NonNull
    public final TextView initials;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView status;

    @NonNull
    public final TextView messageText;

    /**
     * A nested binding, not a View; its root and inner views are reached through its own fields.
     */
    @NonNull
    public final LayoutFollowPinIndicatorBinding indicator;

    /**
     * Found as a plain View and then wrapped by LayoutFollowPinKeyboardBinding.bind.
     */
    @NonNull
    public final LayoutFollowPinKeyboardBinding keyboard;

    /**
     * Looked up separately from loadingIndicator, so the layout must contain both ids for bind to
     * succeed.
     */
    @NonNull
    public final FrameLayout loadingOverlay;

    @NonNull
    public final ProgressBar loadingIndicator;

    /** Same as indicator. */
    @NonNull
    public final LayoutFollowPinIndicatorBinding pinIndicator;

    /**
     * Ten parameters but eleven fields: pinIndicator is not passed in and is taken from indicator.
     */
    public FragmentSettingsPinCodeBinding(@NonNull FrameLayout rootView, @NonNull ImageButton close, @NonNull TextView initials, @NonNull TextView name, @NonNull TextView status, @NonNull TextView messageText, @NonNull LayoutFollowPinIndicatorBinding indicator, @NonNull LayoutFollowPinKeyboardBinding keyboard, @NonNull FrameLayout loadingOverlay, @NonNull ProgressBar loadingIndicator) {
        this.rootView = rootView;
        this.close = close;
        this.initials = initials;
        this.name = name;
        this.status = status;
        this.messageText = messageText;
        this.indicator = indicator;
        this.keyboard = keyboard;
        this.loadingOverlay = loadingOverlay;
        this.loadingIndicator = loadingIndicator;
        // Both fields are final and get the same argument, so pinIndicator == indicator holds for
        // every instance.
        this.pinIndicator = indicator;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSettingsPinCodeBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the inflater builds no layout params for the root from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSettingsPinCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the returned view is the layout root that bind expects,
        // not the parent.
        View root = inflater.inflate(R.layout.fragment_settings_pin_code, parent, false);
        // With a null parent, a true attachToParent throws NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view of the layout that is missing. */
    @NonNull
    public static FragmentSettingsPinCodeBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup stores its id before searching, so a break reports the first absent view in
        // lookup order. For example, if close through messageText are present but indicator is
        // absent, id is R.id.indicator at the break, and keyboard and the later ids are not
        // checked.
        missingId: {
            id = R.id.close;
            ImageButton close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.initials;
            TextView initials = ViewBindings.findChildViewById(rootView, id);
            if (initials == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.status;
            TextView status = ViewBindings.findChildViewById(rootView, id);
            if (status == null) {
                break missingId;
            }

            id = R.id.messageText;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            id = R.id.indicator;
            View indicatorView = ViewBindings.findChildViewById(rootView, id);
            if (indicatorView == null) {
                break missingId;
            }
            // The indicator's inner views are left to LayoutFollowPinIndicatorBinding.bind; only
            // its container is checked here.
            LayoutFollowPinIndicatorBinding indicator = LayoutFollowPinIndicatorBinding.bind(indicatorView);

            id = R.id.keyboard;
            View keyboardView = ViewBindings.findChildViewById(rootView, id);
            if (keyboardView == null) {
                break missingId;
            }
            LayoutFollowPinKeyboardBinding keyboard = LayoutFollowPinKeyboardBinding.bind(keyboardView);

            id = R.id.loadingOverlay;
            // Typed as FrameLayout; a view of another class under this id throws
            // ClassCastException at this assignment instead of reaching the missing-id message.
            FrameLayout loadingOverlay = ViewBindings.findChildViewById(rootView, id);
            if (loadingOverlay == null) {
                break missingId;
            }

            id = R.id.loadingIndicator;
            ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
            if (loadingIndicator == null) {
                break missingId;
            }

            // The root is cast to FrameLayout, so a layout with another root type fails here.
            return new FragmentSettingsPinCodeBinding((FrameLayout) rootView, close, initials, name, status, messageText, indicator, keyboard, loadingOverlay, loadingIndicator);
        }
        // getResourceName converts the id left by the failed lookup into a readable
        // package:type/name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
