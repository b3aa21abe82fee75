/*
 * Gives typed access to the twelve child views of the create-account form, rooted at a ScrollView.
 * The inflate overloads make the tree and pass it to bind. bind looks up each id in field order
 * and stops at the first one missing; otherwise it casts the root and builds the binding. bind
 * alone serves a tree inflated elsewhere. The views are of mixed types: five inputs of one type, a
 * TextView, two CheckBoxes, two SwitchCompats and two plain Views.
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
import com.mylaps.eventapp.granfondohincapieseries.R;
import nu.veldezo.shared.components.VeldezoInput;

/**
 * Binding of fragment_veldezo_register: the Veldezo create-account form (nu.veldezo.sportid.register.VeldezoRegisterFragment).
 */
public final class FragmentVeldezoRegisterBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final VeldezoInput firstNameInput;

    @NonNull
    public final VeldezoInput lastNameInput;

    @NonNull
    public final VeldezoInput dateOfBirthInput;

    @NonNull
    public final VeldezoInput emailInput;

    @NonNull
    public final VeldezoInput inputLayout;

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
     * registerButton and registerProgress are held as plain View, so button or progress specifics
     * need a cast by the caller.
     */
    @NonNull
    public final View registerButton;

    @NonNull
    public final View registerProgress;

    /**
     * Thirteen positional parameters, five of them the same input type and two pairs of CheckBox
     * and SwitchCompat; swapping same-typed arguments still compiles, so the order has to follow
     * bind's call.
     */
    public FragmentVeldezoRegisterBinding(@NonNull ScrollView rootView, @NonNull VeldezoInput firstNameInput, @NonNull VeldezoInput lastNameInput, @NonNull VeldezoInput dateOfBirthInput, @NonNull VeldezoInput emailInput, @NonNull VeldezoInput inputLayout, @NonNull TextView country, @NonNull CheckBox newsletter, @NonNull CheckBox terms, @NonNull SwitchCompat agePermission, @NonNull SwitchCompat permission, @NonNull View registerButton, @NonNull View registerProgress) {
        this.rootView = rootView;
        this.firstNameInput = firstNameInput;
        this.lastNameInput = lastNameInput;
        this.dateOfBirthInput = dateOfBirthInput;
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
    public static FragmentVeldezoRegisterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVeldezoRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the result is the layout's own root, not parent, while
        // parent, if given, supplies layout params.
        View root = inflater.inflate(R.layout.fragment_veldezo_register, parent, false);
        if (attachToParent) {
            // With attachToParent true, a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view of the layout that is missing. */
    @NonNull
    public static FragmentVeldezoRegisterBinding bind(@NonNull View rootView) {
        int id;
        // Every break in this labelled block leads to the throw below, with id holding whichever
        // lookup last ran.
        missingId: {
            id = R.id.firstNameInput;
            // findChildViewById is generic, so its result is cast to the local's type; a view with
            // this id but another class throws ClassCastException rather than the missing-view
            // NullPointerException.
            VeldezoInput firstNameInput = ViewBindings.findChildViewById(rootView, id);
            if (firstNameInput == null) {
                break missingId;
            }

            id = R.id.lastNameInput;
            VeldezoInput lastNameInput = ViewBindings.findChildViewById(rootView, id);
            if (lastNameInput == null) {
                break missingId;
            }

            id = R.id.dateOfBirthInput;
            VeldezoInput dateOfBirthInput = ViewBindings.findChildViewById(rootView, id);
            if (dateOfBirthInput == null) {
                break missingId;
            }

            id = R.id.emailInput;
            VeldezoInput emailInput = ViewBindings.findChildViewById(rootView, id);
            if (emailInput == null) {
                break missingId;
            }

            id = R.id.inputLayout;
            VeldezoInput inputLayout = ViewBindings.findChildViewById(rootView, id);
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

            // If everything up to terms was found but agePermission is absent, id is
            // R.id.agePermission at the break and the message ends in id/agePermission. In that
            // case permission, registerButton and registerProgress are never looked up.
            id = R.id.agePermission;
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

            // Fails with ClassCastException if the root is not a ScrollView, after all twelve
            // children were found.
            return new FragmentVeldezoRegisterBinding((ScrollView) rootView, firstNameInput, lastNameInput, dateOfBirthInput, emailInput, inputLayout, country, newsletter, terms, agePermission, permission, registerButton, registerProgress);
        }
        // getResourceName gives the package:type/entry name of the failing id, which is appended
        // to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
