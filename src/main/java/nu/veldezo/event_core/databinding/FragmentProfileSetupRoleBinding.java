/*
 * Holds typed references to the views of the role page: a title, a nested toggle binding and a
 * next button under a LinearLayout root. inflate builds the view tree and passes its root to bind,
 * and bind alone serves a tree that already exists. bind looks the views up in a fixed order and
 * either returns a binding with every field set or throws, so a returned instance never holds a
 * null view.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mylaps.eventapp.granfondohincapieseries.R;
import nu.veldezo.event_core.components.EventButton;

/**
 * Binding of fragment_profile_setup_role: the role page of the profile setup.
 */
public final class FragmentProfileSetupRoleBinding implements ViewBinding {
    /**
     * The very object handed to bind, cast to LinearLayout; getRoot returns it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView title;

    /**
     * The toggle subtree gets its own binding, so its inner views are reached through this field.
     */
    @NonNull
    public final LayoutRoleTogglesBinding toggleContainer;

    @NonNull
    public final EventButton nextButton;

    public FragmentProfileSetupRoleBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull LayoutRoleTogglesBinding toggleContainer, @NonNull EventButton nextButton) {
        this.rootView = rootView;
        this.title = title;
        this.toggleContainer = toggleContainer;
        this.nextButton = nextButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentProfileSetupRoleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentProfileSetupRoleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the call returns the layout's own root; with true the inflater
        // would return parent instead. parent is still passed so it can supply layout params.
        View root = inflater.inflate(R.layout.fragment_profile_setup_role, parent, false);
        // When this is true, parent must not be null, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view of the layout that is missing. */
    @NonNull
    public static FragmentProfileSetupRoleBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so after a break it still holds the id that failed; if
        // toggleContainer is absent, id equals R.id.toggleContainer and the message names it.
        missingId: {
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.toggleContainer;
            View toggleContainerView = ViewBindings.findChildViewById(rootView, id);
            if (toggleContainerView == null) {
                break missingId;
            }
            // The nested bind checks its own children and can throw before nextButton is ever
            // looked up.
            LayoutRoleTogglesBinding toggleContainer = LayoutRoleTogglesBinding.bind(toggleContainerView);

            id = R.id.nextButton;
            EventButton nextButton = ViewBindings.findChildViewById(rootView, id);
            if (nextButton == null) {
                break missingId;
            }

            // Throws ClassCastException if the root given to bind is not a LinearLayout.
            return new FragmentProfileSetupRoleBinding((LinearLayout) rootView, title, toggleContainer, nextButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
