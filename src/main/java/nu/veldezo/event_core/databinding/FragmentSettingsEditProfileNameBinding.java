/*
 * Wraps the name edit layout: a LinearLayout root with back, first and last name inputs, a save
 * button and a loader. bind finds those five views by id and the constructor stores them, also
 * filling nameLayout and nameInput with the last and first name inputs, so each input is reachable
 * under two field names. All inflate calls end in bind, and the first missing view is named in a
 * NullPointerException.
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
import com.mylaps.eventapp.granfondohincapieseries.R;
import nu.veldezo.event_core.components.EventButton;
import nu.veldezo.event_core.components.EventInput;

/**
 * Binding of fragment_settings_edit_profile_name: the name screen of edit profile.
 */
public final class FragmentSettingsEditProfileNameBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton back;

    /**
     * The same object as nameInput; setting text or errors through either field affects one view.
     */
    @NonNull
    public final EventInput firstName;

    @NonNull
    public final EventInput lastName;

    /** The last name input under the name app/observer/ChangeObserver kind 24 reads (its errors; app.observer.ScreenStateObserver kind 24 sets the first name's). */
    @NonNull
    public final EventInput nameLayout;

    /** The first name input under the name app.observer.ScreenStateObserver kind 24 sets the error of. */
    @NonNull
    public final EventInput nameInput;

    @NonNull
    public final EventButton saveButton;

    @NonNull
    public final ProgressBar loader;

    /**
     * Takes six arguments for eight fields, since the two extra fields are filled from firstName
     * and lastName rather than passed in.
     */
    public FragmentSettingsEditProfileNameBinding(@NonNull LinearLayout rootView, @NonNull ImageButton back, @NonNull EventInput firstName, @NonNull EventInput lastName, @NonNull EventButton saveButton, @NonNull ProgressBar loader) {
        this.rootView = rootView;
        this.back = back;
        this.firstName = firstName;
        this.lastName = lastName;
        // Aliases, not copies: nameLayout and lastName refer to the very same EventInput, as do
        // nameInput and firstName.
        this.nameLayout = lastName;
        this.nameInput = firstName;
        this.saveButton = saveButton;
        this.loader = loader;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSettingsEditProfileNameBinding inflate(@NonNull LayoutInflater inflater) {
        // Parentless form; the root is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSettingsEditProfileNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached; the attach step below runs only for a true attachToParent and then
        // needs parent non-null.
        View root = inflater.inflate(R.layout.fragment_settings_edit_profile_name, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view of the layout that is missing. */
    @NonNull
    public static FragmentSettingsEditProfileNameBinding bind(@NonNull View rootView) {
        int id;
        // Any failed lookup breaks out here, skipping the constructor, with id naming that view.
        missingId: {
            id = R.id.back;
            ImageButton back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            // firstName is looked up before lastName; if both were missing, the message would name
            // firstName only.
            id = R.id.firstName;
            EventInput firstName = ViewBindings.findChildViewById(rootView, id);
            if (firstName == null) {
                break missingId;
            }

            id = R.id.lastName;
            EventInput lastName = ViewBindings.findChildViewById(rootView, id);
            if (lastName == null) {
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

            return new FragmentSettingsEditProfileNameBinding((LinearLayout) rootView, back, firstName, lastName, saveButton, loader);
        }
        // Converts the stored id into its full resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
