/*
 * Wraps the inflated role-editing layout in typed references. inflate loads the layout and hands
 * its root to bind, which looks up each required child by id in a fixed order and passes them to
 * the constructor once all are found. The role toggles sit in an included layout, so bind finds
 * only their container and leaves the rest to LayoutRoleTogglesBinding.bind. Every field is final
 * and set once, so an instance stays tied to the view tree it was bound from.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mylaps.eventapp.granfondohincapieseries.R;
import nu.veldezo.event_core.components.EventButton;

/**
 * Binding of fragment_settings_edit_profile_role: the role screen of edit profile.
 */
public final class FragmentSettingsEditProfileRoleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton back;

    @NonNull
    public final TextView description;

    /**
     * A nested binding rather than a View; the toggles' own views are reached through its fields.
     */
    @NonNull
    public final LayoutRoleTogglesBinding toggleContainer;

    @NonNull
    public final EventButton saveButton;

    @NonNull
    public final ProgressBar loader;

    public FragmentSettingsEditProfileRoleBinding(@NonNull LinearLayout rootView, @NonNull ImageButton back, @NonNull TextView description, @NonNull LayoutRoleTogglesBinding toggleContainer, @NonNull EventButton saveButton, @NonNull ProgressBar loader) {
        this.rootView = rootView;
        this.back = back;
        this.description = description;
        this.toggleContainer = toggleContainer;
        this.saveButton = saveButton;
        this.loader = loader;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSettingsEditProfileRoleBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no container from which to build layout params for the
        // root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSettingsEditProfileRoleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attachToParent is true, so inflate returns the layout's
        // own root rather than the parent; the addView below then attaches it.
        View root = inflater.inflate(R.layout.fragment_settings_edit_profile_role, parent, false);
        // A true attachToParent with a null parent fails with NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view of the layout that is missing. */
    @NonNull
    public static FragmentSettingsEditProfileRoleBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup, so a break leaves it holding the missing view's id.
        // For example, if back exists but description does not, the break happens with id equal to
        // R.id.description, and the message names description.
        missingId: {
            id = R.id.back;
            ImageButton back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.toggleContainer;
            View toggleContainerView = ViewBindings.findChildViewById(rootView, id);
            if (toggleContainerView == null) {
                break missingId;
            }
            // Only the container is checked here; anything inside it is left to
            // LayoutRoleTogglesBinding.bind.
            LayoutRoleTogglesBinding toggleContainer = LayoutRoleTogglesBinding.bind(toggleContainerView);

            id = R.id.saveButton;
            EventButton saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }

            id = R.id.loader;
            ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
            if (loader == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a LinearLayout; any other root type throws
            // ClassCastException here.
            return new FragmentSettingsEditProfileRoleBinding((LinearLayout) rootView, back, description, toggleContainer, saveButton, loader);
        }
        // Reached only through a break; getResourceName turns the numeric id into its
        // package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
