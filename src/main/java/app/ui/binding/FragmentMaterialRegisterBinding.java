/*
 * Binds the registration form so its five text-input layouts, country label, two check boxes, two
 * switches and the register button and progress view are reached through final fields. inflate
 * creates the tree unattached, adds it to the parent only on request and hands the root to bind.
 * bind resolves the twelve ids in declaration order, stops at the first one that is missing and
 * throws naming it. Only when all twelve are found is the ScrollView root cast and the binding
 * built.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputLayout;
import com.mylaps.eventapp.granfondohincapieseries.R;

/**
 * Binding of fragment_material_register: the Material create-account form (nu.veldezo.sportid.register.MaterialRegisterFragment).
 */
public final class FragmentMaterialRegisterBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    /**
     * Only the TextInputLayout wrappers are bound, not their edit fields, so entered text is
     * reached through each layout, for example with getEditText().
     */
    @NonNull
    public final TextInputLayout firstNameLayout;

    @NonNull
    public final TextInputLayout lastNameLayout;

    @NonNull
    public final TextInputLayout dateOfBirthLayout;

    /**
     * A TextInputLayout despite its name, looked up by the id emailInput.
     */
    @NonNull
    public final TextInputLayout emailInput;

    @NonNull
    public final TextInputLayout inputLayout;

    @NonNull
    public final TextView country;

    @NonNull
    public final CheckBox newsletter;

    @NonNull
    public final CheckBox terms;

    @NonNull
    public final SwitchCompat agePermission;

    @NonNull
    public final SwitchCompat permission;

    /**
     * Held as plain View like registerProgress, so bind checks only that the id exists; any button
     * or progress API needs a cast.
     */
    @NonNull
    public final View registerButton;

    @NonNull
    public final View registerProgress;

    /**
     * The root plus the twelve looked-up views are stored as given, without checks.
     */
    public FragmentMaterialRegisterBinding(@NonNull ScrollView rootView, @NonNull TextInputLayout firstNameLayout, @NonNull TextInputLayout lastNameLayout, @NonNull TextInputLayout dateOfBirthLayout, @NonNull TextInputLayout emailInput, @NonNull TextInputLayout inputLayout, @NonNull TextView country, @NonNull CheckBox newsletter, @NonNull CheckBox terms, @NonNull SwitchCompat agePermission, @NonNull SwitchCompat permission, @NonNull View registerButton, @NonNull View registerProgress) {
        this.rootView = rootView;
        this.firstNameLayout = firstNameLayout;
        this.lastNameLayout = lastNameLayout;
        this.dateOfBirthLayout = dateOfBirthLayout;
        this.emailInput = emailInput;
        this.inputLayout = inputLayout;
        this.country = country;
        this.newsletter = newsletter;
        this.terms = terms;
        this.agePermission = agePermission;
        this.permission = permission;
        this.registerButton = registerButton;
        this.registerProgress = registerProgress;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMaterialRegisterBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for no parent and no attach; the root then gets no layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMaterialRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false makes the call return the form's own root, which is what
        // bind needs to search; attaching follows through addView.
        View root = inflater.inflate(R.layout.fragment_material_register, parent, false);
        // parent must be non-null when this is true, as it is used without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view of the layout that is missing. */
    @NonNull
    public static FragmentMaterialRegisterBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the id of the current lookup, so after a break the throw below reports
        // exactly that view. With twelve lookups the first absent one wins: a layout missing both
        // terms and permission reports terms.
        missingId: {
            id = R.id.firstNameLayout;
            TextInputLayout firstNameLayout = ViewBindings.findChildViewById(rootView, id);
            if (firstNameLayout == null) {
                break missingId;
            }

            id = R.id.lastNameLayout;
            TextInputLayout lastNameLayout = ViewBindings.findChildViewById(rootView, id);
            if (lastNameLayout == null) {
                break missingId;
            }

            id = R.id.dateOfBirthLayout;
            TextInputLayout dateOfBirthLayout = ViewBindings.findChildViewById(rootView, id);
            if (dateOfBirthLayout == null) {
                break missingId;
            }

            id = R.id.emailInput;
            TextInputLayout emailInput = ViewBindings.findChildViewById(rootView, id);
            if (emailInput == null) {
                break missingId;
            }

            id = R.id.inputLayout;
            TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
            if (inputLayout == null) {
                break missingId;
            }

            id = R.id.country;
            TextView country = ViewBindings.findChildViewById(rootView, id);
            if (country == null) {
                break missingId;
            }

            id = R.id.newsletter;
            CheckBox newsletter = ViewBindings.findChildViewById(rootView, id);
            if (newsletter == null) {
                break missingId;
            }

            id = R.id.terms;
            CheckBox terms = ViewBindings.findChildViewById(rootView, id);
            if (terms == null) {
                break missingId;
            }

            id = R.id.agePermission;
            // The cast to SwitchCompat happens at this assignment, so a view of an unrelated class
            // under agePermission throws ClassCastException here rather than the missing-view
            // error.
            SwitchCompat agePermission = ViewBindings.findChildViewById(rootView, id);
            if (agePermission == null) {
                break missingId;
            }

            id = R.id.permission;
            SwitchCompat permission = ViewBindings.findChildViewById(rootView, id);
            if (permission == null) {
                break missingId;
            }

            id = R.id.registerButton;
            View registerButton = ViewBindings.findChildViewById(rootView, id);
            if (registerButton == null) {
                break missingId;
            }

            id = R.id.registerProgress;
            View registerProgress = ViewBindings.findChildViewById(rootView, id);
            if (registerProgress == null) {
                break missingId;
            }

            // Reached only when none of the twelve lookups broke out, so every view passed is
            // non-null.
            return new FragmentMaterialRegisterBinding((ScrollView) rootView, firstNameLayout, lastNameLayout, dateOfBirthLayout, emailInput, inputLayout, country, newsletter, terms, agePermission, permission, registerButton, registerProgress);
        }
        // Converts the numeric id to its resource name, e.g. one ending in id/registerProgress, so
        // the message shows which view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
