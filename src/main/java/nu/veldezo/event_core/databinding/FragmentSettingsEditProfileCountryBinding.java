/*
 * Wraps the country edit layout: a LinearLayout root with a back button, a country input and its
 * text field, a save button and a loader. inflate builds the tree and bind resolves the five views
 * by id in the order the constructor takes them, failing with the id of the first absent one
 * instead of returning a partly filled binding.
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
 * Binding of fragment_settings_edit_profile_country: the country screen of edit profile.
 */
public final class FragmentSettingsEditProfileCountryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton back;

    @NonNull
    public final EventInputLayout countryInput;

    @NonNull
    public final TextInputEditText countryText;

    @NonNull
    public final EventButton saveButton;

    @NonNull
    public final ProgressBar loader;

    /**
     * Only assigns fields; presence checks live in bind, so direct callers must pass non-null
     * views.
     */
    public FragmentSettingsEditProfileCountryBinding(@NonNull LinearLayout rootView, @NonNull ImageButton back, @NonNull EventInputLayout countryInput, @NonNull TextInputEditText countryText, @NonNull EventButton saveButton, @NonNull ProgressBar loader) {
        this.rootView = rootView;
        this.back = back;
        this.countryInput = countryInput;
        this.countryText = countryText;
        this.saveButton = saveButton;
        this.loader = loader;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSettingsEditProfileCountryBinding inflate(@NonNull LayoutInflater inflater) {
        // Parentless inflate: the root stays unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSettingsEditProfileCountryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached even when attachToParent is true; addView below does the attaching,
        // so that case needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_settings_edit_profile_country, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view of the layout that is missing. */
    @NonNull
    public static FragmentSettingsEditProfileCountryBinding bind(@NonNull View rootView) {
        int id;
        // A break below skips the return and lands on the error lines with id at the failed view.
        missingId: {
            id = R.id.back;
            ImageButton back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            // countryInput and countryText are found by their own ids, so the text field must
            // carry R.id.countryText, not just sit inside the input.
            id = R.id.countryInput;
            EventInputLayout countryInput = ViewBindings.findChildViewById(rootView, id);
            if (countryInput == null) {
                break missingId;
            }

            id = R.id.countryText;
            TextInputEditText countryText = ViewBindings.findChildViewById(rootView, id);
            if (countryText == null) {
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

            // Needs a LinearLayout root; another type fails this cast with ClassCastException.
            return new FragmentSettingsEditProfileCountryBinding((LinearLayout) rootView, back, countryInput, countryText, saveButton, loader);
        }
        // For example, a missing saveButton means back, countryInput and countryText were found
        // and the message carries the saveButton id's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
