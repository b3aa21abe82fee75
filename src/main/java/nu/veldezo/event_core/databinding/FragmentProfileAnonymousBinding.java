/*
 * Holds typed references to the root and the three buttons of the signed-out profile layout, so
 * callers can reach them without looking them up. A caller either uses an inflate method, which
 * builds the view tree and passes it to bind, or calls bind on a tree it already has. bind checks
 * each required view in turn, then builds the instance or throws. Every field is final and set
 * once by the constructor, so an instance always points at views from the single tree it was bound
 * to.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.mylaps.eventapp.granfondohincapieseries.R;
import nu.veldezo.event_core.components.EventButton;

/**
 * Binding of fragment_profile_anonymous: the signed-out profile: settings, log in and create account.
 */
public final class FragmentProfileAnonymousBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton settingsButton;

    @NonNull
    public final EventButton loginButton;

    @NonNull
    public final MaterialButton createAccountButton;

    /**
     * Only stores the references and does no checks, so any missing or mismatched views have to be
     * caught in bind before this is called.
     */
    public FragmentProfileAnonymousBinding(@NonNull LinearLayout rootView, @NonNull ImageButton settingsButton, @NonNull EventButton loginButton, @NonNull MaterialButton createAccountButton) {
        this.rootView = rootView;
        this.settingsButton = settingsButton;
        this.loginButton = loginButton;
        this.createAccountButton = createAccountButton;
    }

    /**
     * Returns the root with its concrete LinearLayout type, so callers need no cast, while still
     * meeting the ViewBinding contract.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentProfileAnonymousBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root's layout parameters are not resolved against any container,
        // so the root keeps only the attributes it can apply on its own.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentProfileAnonymousBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so layout parameters can be resolved, and attaching is always
        // false here. The add happens below instead, because attaching during inflation would
        // return the parent, not the inflated root that bind needs.
        View root = inflater.inflate(R.layout.fragment_profile_anonymous, parent, false);
        // If attachToParent is true, parent must not be null, or addView throws a
        // NullPointerException before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view of the layout that is missing. */
    @NonNull
    public static FragmentProfileAnonymousBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the most recent id looked up, so a break leaves the id of the missing
        // view for the message below. For example, if settingsButton is found but loginButton is
        // not, the block is left with id set to R.id.loginButton.
        missingId: {
            id = R.id.settingsButton;
            ImageButton settingsButton = ViewBindings.findChildViewById(rootView, id);
            if (settingsButton == null) {
                break missingId;
            }

            id = R.id.loginButton;
            EventButton loginButton = ViewBindings.findChildViewById(rootView, id);
            if (loginButton == null) {
                break missingId;
            }

            id = R.id.createAccountButton;
            MaterialButton createAccountButton = ViewBindings.findChildViewById(rootView, id);
            if (createAccountButton == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a LinearLayout; any other root type throws
            // ClassCastException here rather than the NullPointerException below.
            return new FragmentProfileAnonymousBinding((LinearLayout) rootView, settingsButton, loginButton, createAccountButton);
        }
        // getResourceName returns the full package:type/entry form, so for a missing loginButton
        // the message ends in id/loginButton.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
