/*
 * Holds the views of the GPS profile setup page, each looked up by id once in bind, so callers use
 * them as plain fields. Both inflate overloads inflate the layout without attaching it, add it to
 * the parent only when asked, and then hand the root to bind. bind returns a binding only when all
 * six child views are found. The root must be a LinearLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.mylaps.eventapp.granfondohincapieseries.R;
import nu.veldezo.event_core.components.EventButton;

/**
 * Binding of fragment_profile_setup_gps: the GPS page of the profile setup.
 */
public final class ProfileSetupGpsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView title;

    @NonNull
    public final ImageView iconBackground;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView message;

    @NonNull
    public final EventButton actionButton;

    @NonNull
    public final MaterialButton skipButton;

    public ProfileSetupGpsBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull ImageView iconBackground, @NonNull ImageView icon, @NonNull TextView message, @NonNull EventButton actionButton, @NonNull MaterialButton skipButton) {
        this.rootView = rootView;
        this.title = title;
        this.iconBackground = iconBackground;
        this.icon = icon;
        this.message = message;
        this.actionButton = actionButton;
        this.skipButton = skipButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProfileSetupGpsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are not turned into layout parameters, as
        // usual for LayoutInflater.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProfileSetupGpsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached so that bind gets the layout root and not the parent.
        // When attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException.
        View root = inflater.inflate(R.layout.fragment_profile_setup_gps, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view of the layout that is missing. */
    @NonNull
    public static ProfileSetupGpsBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id before it searches, so a break leaves id naming the view that
        // failed. For example, with the icon missing, id holds R.id.icon, and the later views are
        // not searched.
        missingId: {
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.iconBackground;
            ImageView iconBackground = ViewBindings.findChildViewById(rootView, id);
            if (iconBackground == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.message;
            TextView message = ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }

            id = R.id.actionButton;
            EventButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.skipButton;
            MaterialButton skipButton = ViewBindings.findChildViewById(rootView, id);
            if (skipButton == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root is not a LinearLayout.
            return new ProfileSetupGpsBinding((LinearLayout) rootView, title, iconBackground, icon, message, actionButton, skipButton);
        }
        // Reached only through a break. getResourceName returns the full package:type/entry name
        // of the missing id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
