/*
 * Holds the views of the Material change-password screen. inflate creates the layout, and bind
 * finds each required view beneath its root by id, throwing on the first one that is absent. The
 * root stays private and is reached only through getRoot. Each of the two password fields comes as
 * a TextInputLayout with its TextInputEditText, the current password first.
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mylaps.eventapp.granfondohincapieseries.R;

/**
 * Binding of fragment_material_change_password: the Material change-password screen (passwordLayout is the new password).
 */
public final class FragmentMaterialChangePasswordBinding implements ViewBinding {
    /**
     * Private, unlike the view fields; callers get the ScrollView through getRoot.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final ImageButton closeButton;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextInputLayout currentPasswordLayout;

    @NonNull
    public final TextInputEditText currentPasswordEditText;

    @NonNull
    public final TextInputLayout passwordLayout;

    @NonNull
    public final TextInputEditText passwordEditText;

    /**
     * The save button and its progress bar are separate views, and bind requires both.
     */
    @NonNull
    public final MaterialButton saveButton;

    @NonNull
    public final ProgressBar saveButtonProgress;

    /**
     * Stores the views as given, without checks; bind is the path that makes sure each one exists.
     */
    public FragmentMaterialChangePasswordBinding(@NonNull ScrollView rootView, @NonNull ImageButton closeButton, @NonNull TextView title, @NonNull TextInputLayout currentPasswordLayout, @NonNull TextInputEditText currentPasswordEditText, @NonNull TextInputLayout passwordLayout, @NonNull TextInputEditText passwordEditText, @NonNull MaterialButton saveButton, @NonNull ProgressBar saveButtonProgress) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.title = title;
        this.currentPasswordLayout = currentPasswordLayout;
        this.currentPasswordEditText = currentPasswordEditText;
        this.passwordLayout = passwordLayout;
        this.passwordEditText = passwordEditText;
        this.saveButton = saveButton;
        this.saveButtonProgress = saveButtonProgress;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMaterialChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMaterialChangePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached even when attachToParent is true, and the parent is
        // passed only for its layout params. Adding the root follows, and that step needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.fragment_material_change_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view of the layout that is missing. */
    @NonNull
    public static FragmentMaterialChangePasswordBinding bind(@NonNull View rootView) {
        // Tracks the id under lookup so that the throw below can name the missing view.
        int id;
        // A failed lookup breaks out of this block and skips the return. The eight lookups run in
        // field order and stop at the first null.
        missingId: {
            id = R.id.closeButton;
            // Lookups search below rootView, not rootView itself. A view with the right id but
            // another type throws ClassCastException on this assignment.
            ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.currentPasswordLayout;
            TextInputLayout currentPasswordLayout = ViewBindings.findChildViewById(rootView, id);
            if (currentPasswordLayout == null) {
                break missingId;
            }

            id = R.id.currentPasswordEditText;
            TextInputEditText currentPasswordEditText = ViewBindings.findChildViewById(rootView, id);
            if (currentPasswordEditText == null) {
                break missingId;
            }

            id = R.id.passwordLayout;
            TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
            if (passwordLayout == null) {
                break missingId;
            }

            id = R.id.passwordEditText;
            TextInputEditText passwordEditText = ViewBindings.findChildViewById(rootView, id);
            if (passwordEditText == null) {
                break missingId;
            }

            id = R.id.saveButton;
            MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }

            id = R.id.saveButtonProgress;
            ProgressBar saveButtonProgress = ViewBindings.findChildViewById(rootView, id);
            if (saveButtonProgress == null) {
                break missingId;
            }

            // This is reached only when all eight views exist; a root that is not a ScrollView
            // throws ClassCastException here.
            return new FragmentMaterialChangePasswordBinding((ScrollView) rootView, closeButton, title, currentPasswordLayout, currentPasswordEditText, passwordLayout, passwordEditText, saveButton, saveButtonProgress);
        }
        // If saveButtonProgress is absent, id still holds R.id.saveButtonProgress, and the message
        // ends with its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
