/*
 * Wraps the e-mail edit layout: a LinearLayout root with back, an EventInput, a save button and a
 * loader. bind looks up four views by id, while the email text field is read from the input's
 * getEditText, so it has no id lookup of its own. Every inflate call ends in bind, and the first
 * view not found is named in a NullPointerException.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
 * Binding of fragment_settings_edit_profile_email: the e-mail screen of edit profile. email is the
 * text field of the emailLayout input.
 */
public final class FragmentSettingsEditProfileEmailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton back;

    @NonNull
    public final EventInput emailLayout;

    /**
     * bind checks emailLayout for presence and then reads this from it, with no id lookup of its
     * own.
     */
    @NonNull
    public final EditText email;

    @NonNull
    public final EventButton saveButton;

    @NonNull
    public final ProgressBar loader;

    public FragmentSettingsEditProfileEmailBinding(@NonNull LinearLayout rootView, @NonNull ImageButton back, @NonNull EventInput emailLayout, @NonNull EditText email, @NonNull EventButton saveButton, @NonNull ProgressBar loader) {
        this.rootView = rootView;
        this.back = back;
        this.emailLayout = emailLayout;
        this.email = email;
        this.saveButton = saveButton;
        this.loader = loader;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSettingsEditProfileEmailBinding inflate(@NonNull LayoutInflater inflater) {
        // Parentless form: nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSettingsEditProfileEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Kept unattached at inflation; the attach step below needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_settings_edit_profile_email, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view of the layout that is missing. */
    @NonNull
    public static FragmentSettingsEditProfileEmailBinding bind(@NonNull View rootView) {
        int id;
        // Left by the first failed lookup, carrying its id to the error lines after it.
        missingId: {
            id = R.id.back;
            ImageButton back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.emailLayout;
            EventInput emailLayout = ViewBindings.findChildViewById(rootView, id);
            if (emailLayout == null) {
                break missingId;
            }
            // Runs only after emailLayout was found, so the input is present before it is asked
            // for its text field.
            EditText email = emailLayout.getEditText();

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

            // The root must be a LinearLayout for this cast to succeed.
            return new FragmentSettingsEditProfileEmailBinding((LinearLayout) rootView, back, emailLayout, email, saveButton, loader);
        }
        // With only three id lookups after back, a missing saveButton, for example, gives a
        // message naming the saveButton id, never email.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
