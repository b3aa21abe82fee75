/*
 * Wraps the date of birth edit layout, whose LinearLayout root holds back, a date input with its
 * text field, a save button and a loader. Both inflate overloads route to bind, which fetches the
 * five views by id one at a time and constructs the binding only once all are found; the first
 * absent view stops the search and is named in a NullPointerException.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.mylaps.eventapp.granfondohincapieseries.R;
import nu.veldezo.event_core.components.EventButton;
import nu.veldezo.event_core.components.EventInputLayout;

/**
 * Binding of fragment_settings_edit_profile_date_of_birth: the date of birth screen of edit profile.
 */
public final class FragmentSettingsEditProfileDateOfBirthBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton back;

    @NonNull
    public final EventInputLayout dateOfBirthInput;

    @NonNull
    public final TextInputEditText dateOfBirthText;

    @NonNull
    public final EventButton saveButton;

    @NonNull
    public final ProgressBar loader;

    /**
     * Takes the views in bind's lookup order and keeps them in final fields; it checks nothing
     * itself.
     */
    public FragmentSettingsEditProfileDateOfBirthBinding(@NonNull LinearLayout rootView, @NonNull ImageButton back, @NonNull EventInputLayout dateOfBirthInput, @NonNull TextInputEditText dateOfBirthText, @NonNull EventButton saveButton, @NonNull ProgressBar loader) {
        this.rootView = rootView;
        this.back = back;
        this.dateOfBirthInput = dateOfBirthInput;
        this.dateOfBirthText = dateOfBirthText;
        this.saveButton = saveButton;
        this.loader = loader;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSettingsEditProfileDateOfBirthBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSettingsEditProfileDateOfBirthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here; if attachToParent is true, the root is added to parent
        // afterwards, which then must not be null.
        View root = inflater.inflate(R.layout.fragment_settings_edit_profile_date_of_birth, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view of the layout that is missing. */
    @NonNull
    public static FragmentSettingsEditProfileDateOfBirthBinding bind(@NonNull View rootView) {
        // Set before each lookup so the error path after the block knows which view was absent.
        int id;
        missingId: {
            id = R.id.back;
            ImageButton back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            // dateOfBirthInput and dateOfBirthText each need their own id in the layout; the text
            // field is not taken from the input.
            id = R.id.dateOfBirthInput;
            EventInputLayout dateOfBirthInput = ViewBindings.findChildViewById(rootView, id);
            if (dateOfBirthInput == null) {
                break missingId;
            }

            id = R.id.dateOfBirthText;
            TextInputEditText dateOfBirthText = ViewBindings.findChildViewById(rootView, id);
            if (dateOfBirthText == null) {
                break missingId;
            }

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

            // Reached only when all five lookups returned views; a root that is not a LinearLayout
            // fails this cast.
            return new FragmentSettingsEditProfileDateOfBirthBinding((LinearLayout) rootView, back, dateOfBirthInput, dateOfBirthText, saveButton, loader);
        }
        // For example, a missing loader is the last check, so all four earlier views were found
        // and the message names the loader id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
