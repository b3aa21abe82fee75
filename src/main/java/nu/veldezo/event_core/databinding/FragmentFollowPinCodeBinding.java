/*
 * Holds typed references to the views of the pin-code screen for following a participant, two of
 * them as nested bindings over included layouts. The inflate overloads inflate the layout and call
 * bind. bind looks up each required view in layout order and wraps the indicator and keyboard
 * containers in their own binding classes. It then either builds the binding or throws, naming the
 * first id it could not find.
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
import com.google.android.material.button.MaterialButton;
import com.mylaps.eventapp.granfondohincapieseries.R;

/**
 * Binding of fragment_follow_pin_code: the participant to follow, the pin dots (pinLayout), the keyboard, submit and the loading overlay.
 */
public final class FragmentFollowPinCodeBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageButton back;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView initials;

    /**
     * A nested binding rather than a view; its own fields reach the views of the included
     * indicator layout.
     */
    @NonNull
    public final LayoutFollowPinIndicatorBinding pinLayout;

    @NonNull
    public final LayoutFollowPinKeyboardBinding keyboard;

    @NonNull
    public final MaterialButton submitButton;

    @NonNull
    public final FrameLayout loadingOverlay;

    @NonNull
    public final ProgressBar loadingIndicator;

    /** The same view as {@link #pinLayout}. */
    @NonNull
    public final LayoutFollowPinIndicatorBinding pinIndicator;

    /**
     * pinLayout is assigned to both pinLayout and pinIndicator, so the two final fields always
     * hold one nested binding object.
     */
    public FragmentFollowPinCodeBinding(@NonNull FrameLayout rootView, @NonNull ImageButton back, @NonNull TextView name, @NonNull TextView initials, @NonNull LayoutFollowPinIndicatorBinding pinLayout, @NonNull LayoutFollowPinKeyboardBinding keyboard, @NonNull MaterialButton submitButton, @NonNull FrameLayout loadingOverlay, @NonNull ProgressBar loadingIndicator) {
        this.rootView = rootView;
        this.back = back;
        this.name = name;
        this.initials = initials;
        this.pinLayout = pinLayout;
        this.keyboard = keyboard;
        this.submitButton = submitButton;
        this.loadingOverlay = loadingOverlay;
        this.loadingIndicator = loadingIndicator;
        this.pinIndicator = pinLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFollowPinCodeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so nothing is attached and the root takes no layout params
        // from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFollowPinCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view the layout's root rather than parent, which bind
        // requires; parent only supplies layout params.
        View root = inflater.inflate(R.layout.fragment_follow_pin_code, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view of the layout that is missing. */
    @NonNull
    public static FragmentFollowPinCodeBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id before searching, so a break leaves id naming the view that was
        // missing.
        missingId: {
            id = R.id.back;
            ImageButton back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.initials;
            TextView initials = ViewBindings.findChildViewById(rootView, id);
            if (initials == null) {
                break missingId;
            }

            id = R.id.pinLayout;
            // Looked up as a plain View so the null check runs before the nested bind receives it.
            View pinLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (pinLayoutView == null) {
                break missingId;
            }
            // Built from the included layout's root just found; if a later lookup fails, this
            // nested binding is dropped along with the exception.
            LayoutFollowPinIndicatorBinding pinLayout = LayoutFollowPinIndicatorBinding.bind(pinLayoutView);

            id = R.id.keyboard;
            View keyboardView = ViewBindings.findChildViewById(rootView, id);
            if (keyboardView == null) {
                break missingId;
            }
            // Same pattern as pinLayout: the keyboard container is checked for null, then wrapped
            // in its own binding.
            LayoutFollowPinKeyboardBinding keyboard = LayoutFollowPinKeyboardBinding.bind(keyboardView);

            id = R.id.submitButton;
            MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            id = R.id.loadingOverlay;
            FrameLayout loadingOverlay = ViewBindings.findChildViewById(rootView, id);
            if (loadingOverlay == null) {
                break missingId;
            }

            id = R.id.loadingIndicator;
            ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
            if (loadingIndicator == null) {
                break missingId;
            }

            // The root must be a FrameLayout or this cast throws ClassCastException.
            return new FragmentFollowPinCodeBinding((FrameLayout) rootView, back, name, initials, pinLayout, keyboard, submitButton, loadingOverlay, loadingIndicator);
        }
        // For example, a layout lacking the keyboard breaks with id equal to R.id.keyboard. The
        // message then ends in id/keyboard, and submitButton and the later views are never looked
        // up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
