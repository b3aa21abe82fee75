/*
 * Binds the change-password screen: a close button, title, two VeldezoInput password inputs, the
 * save button and its progress bar, under a ScrollView root. The inflate overloads create the tree
 * unattached and pass its root to bind. bind checks the six ids in field order and either builds
 * the binding or throws, naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.mylaps.eventapp.granfondohincapieseries.R;
import nu.veldezo.shared.components.VeldezoInput;

/**
 * Binding of fragment_veldezo_change_password: the Veldezo change-password screen (passwordField is the current password, passwordInput the new one).
 */
public final class FragmentVeldezoChangePasswordBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final ImageButton closeButton;

    @NonNull
    public final TextView title;

    @NonNull
    public final VeldezoInput passwordField;

    @NonNull
    public final VeldezoInput passwordInput;

    @NonNull
    public final MaterialButton saveButton;

    @NonNull
    public final ProgressBar saveProgress;

    /**
     * Stores the root and the six views as given; the non-null guarantee on each field comes from
     * bind, which checks them before calling this.
     */
    public FragmentVeldezoChangePasswordBinding(@NonNull ScrollView rootView, @NonNull ImageButton closeButton, @NonNull TextView title, @NonNull VeldezoInput passwordField, @NonNull VeldezoInput passwordInput, @NonNull MaterialButton saveButton, @NonNull ProgressBar saveProgress) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.title = title;
        this.passwordField = passwordField;
        this.passwordInput = passwordInput;
        this.saveButton = saveButton;
        this.saveProgress = saveProgress;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentVeldezoChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the inflated root gets no parent layout params, and attachToParent false
        // means the null parent is never used.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVeldezoChangePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is always false so the call returns the screen's own root for bind; when
        // attachToParent is true the attach is done by addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_veldezo_change_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view of the layout that is missing. */
    @NonNull
    public static FragmentVeldezoChangePasswordBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup first stores its id, so after a break the throw names that view; with six
        // lookups, only the first absent one is reported.
        missingId: {
            id = R.id.closeButton;
            ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.passwordField;
            // The generic lookup is cast to VeldezoInput at this assignment, so a view of another
            // class under passwordField throws ClassCastException rather than reaching the break.
            VeldezoInput passwordField = ViewBindings.findChildViewById(rootView, id);
            if (passwordField == null) {
                break missingId;
            }

            id = R.id.passwordInput;
            VeldezoInput passwordInput = ViewBindings.findChildViewById(rootView, id);
            if (passwordInput == null) {
                break missingId;
            }

            id = R.id.saveButton;
            MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }

            id = R.id.saveProgress;
            ProgressBar saveProgress = ViewBindings.findChildViewById(rootView, id);
            if (saveProgress == null) {
                break missingId;
            }

            // Reached only when all six lookups found a view; the ScrollView cast is the last step
            // that can fail.
            return new FragmentVeldezoChangePasswordBinding((ScrollView) rootView, closeButton, title, passwordField, passwordInput, saveButton, saveProgress);
        }
        // Turns the numeric id into its resource name, e.g. one ending in id/saveProgress, so the
        // message names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
