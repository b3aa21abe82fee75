/*
 * Binds a LinearLayout that holds three RoleToggle views: participant, supporter and volunteer.
 * inflate leads to bind, which casts the root and finds the toggles under it in that order. bind
 * builds the binding only when all three exist. The root is kept twice, as rootView and root,
 * which are one object. The binding holds no state beyond these views.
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
import com.mylaps.eventapp.granfondohincapieseries.R;
import nu.veldezo.event_core.components.RoleToggle;

/**
 * Binding of layout_role_toggles: the three role toggles, one choice at a time.
 */
public final class LayoutRoleTogglesBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The same LinearLayout that getRoot() returns, because both come from the one root in bind.
     */
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final RoleToggle participantToggle;

    @NonNull
    public final RoleToggle supporterToggle;

    @NonNull
    public final RoleToggle volunteerToggle;

    public LayoutRoleTogglesBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout root, @NonNull RoleToggle participantToggle, @NonNull RoleToggle supporterToggle, @NonNull RoleToggle volunteerToggle) {
        this.rootView = rootView;
        this.root = root;
        this.participantToggle = participantToggle;
        this.supporterToggle = supporterToggle;
        this.volunteerToggle = volunteerToggle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutRoleTogglesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutRoleTogglesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The false lets the parent shape the root's layout params without attaching it;
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_role_toggles, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view of the layout that is missing. */
    @NonNull
    public static LayoutRoleTogglesBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Casting first means a root of another type fails with ClassCastException before any
            // toggle is looked up.
            LinearLayout root = (LinearLayout) rootView;

            // The order participant, supporter, volunteer decides which id is reported. If
            // supporterToggle and volunteerToggle are both missing, the message names
            // supporterToggle.
            id = R.id.participantToggle;
            RoleToggle participantToggle = ViewBindings.findChildViewById(rootView, id);
            if (participantToggle == null) {
                break missingId;
            }

            id = R.id.supporterToggle;
            RoleToggle supporterToggle = ViewBindings.findChildViewById(rootView, id);
            if (supporterToggle == null) {
                break missingId;
            }

            id = R.id.volunteerToggle;
            RoleToggle volunteerToggle = ViewBindings.findChildViewById(rootView, id);
            if (volunteerToggle == null) {
                break missingId;
            }

            // The same root object is passed twice, once as rootView and once as root.
            return new LayoutRoleTogglesBinding((LinearLayout) rootView, root, participantToggle, supporterToggle, volunteerToggle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
