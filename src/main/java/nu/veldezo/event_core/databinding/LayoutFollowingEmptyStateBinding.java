/*
 * Binds the two follow buttons of a LinearLayout-rooted layout. Both inflate overloads lead to
 * bind. bind looks each button up under the root in a fixed order and builds the binding only when
 * both exist. Otherwise it throws, naming the first id it did not find. The binding holds these
 * views and no other state.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.mylaps.eventapp.granfondohincapieseries.R;

/**
 * Binding of layout_following_empty_state: below the followed participants (alone when there are none), the ways to follow more.
 */
public final class LayoutFollowingEmptyStateBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialButton findParticipantsButton;

    @NonNull
    public final MaterialButton scanQrButton;

    public LayoutFollowingEmptyStateBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton findParticipantsButton, @NonNull MaterialButton scanQrButton) {
        this.rootView = rootView;
        this.findParticipantsButton = findParticipantsButton;
        this.scanQrButton = scanQrButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutFollowingEmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout_* attributes on the root have nothing to resolve against and
        // are dropped, and the view is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutFollowingEmptyStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so the parent only supplies layout params for
        // the root. Attaching happens through addView below, so attachToParent true needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.layout_following_empty_state, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view of the layout that is missing. */
    @NonNull
    public static LayoutFollowingEmptyStateBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id first, so after a break, id holds the view that was not found.
        // findParticipantsButton is checked before scanQrButton, so when both are missing the
        // message names findParticipantsButton.
        missingId: {
            id = R.id.findParticipantsButton;
            MaterialButton findParticipantsButton = ViewBindings.findChildViewById(rootView, id);
            if (findParticipantsButton == null) {
                break missingId;
            }

            id = R.id.scanQrButton;
            MaterialButton scanQrButton = ViewBindings.findChildViewById(rootView, id);
            if (scanQrButton == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a LinearLayout, but only after
            // both buttons were found.
            return new LayoutFollowingEmptyStateBinding((LinearLayout) rootView, findParticipantsButton, scanQrButton);
        }
        // getResourceName returns the full name, such as "<package>:id/scanQrButton", and the
        // message appends it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
