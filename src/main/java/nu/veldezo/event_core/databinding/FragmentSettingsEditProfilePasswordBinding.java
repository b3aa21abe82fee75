/*
 * Wraps the password change layout: a LinearLayout root with back, current and new password
 * inputs, a save button and a loader. bind resolves those five views by id in order and the
 * constructor stores them, also pointing passwordLayout at the current password input and
 * passwordInput at the new one. All inflate calls end in bind, and the first view not found ends
 * it with a NullPointerException naming that id.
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
 * Binding of fragment_settings_edit_profile_password: the password screen of edit profile.
 */
public final class FragmentSettingsEditProfilePasswordBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton back;

    /**
     * The same object as passwordLayout; both fields lead to one view.
     */
    @NonNull
    public final EventInput currentPassword;

    /** The current password input under the name app/observer/ChangeObserver kind 25 reads (its errors; app.observer.ScreenStateObserver kind 25 sets the new password's). */
    @NonNull
    public final EventInput passwordLayout;

    /**
     * The same object as passwordInput, so reading its text through either field gives one value.
     */
    @NonNull
    public final EventInput newPassword;

    /** The new password input under the name app.observer.ScreenStateObserver kind 25 sets the error of. */
    @NonNull
    public final EventInput passwordInput;

    @NonNull
    public final EventButton saveButton;

    @NonNull
    public final ProgressBar loader;

    /**
     * Six arguments fill eight fields: the two extra fields get the current and new password
     * inputs instead of separate lookups.
     */
    public FragmentSettingsEditProfilePasswordBinding(@NonNull LinearLayout rootView, @NonNull ImageButton back, @NonNull EventInput currentPassword, @NonNull EventInput newPassword, @NonNull EventButton saveButton, @NonNull ProgressBar loader) {
        this.rootView = rootView;
        this.back = back;
        this.currentPassword = currentPassword;
        this.passwordLayout = currentPassword;
        this.newPassword = newPassword;
        // passwordInput takes newPassword, while passwordLayout above took currentPassword.
        this.passwordInput = newPassword;
        this.saveButton = saveButton;
        this.loader = loader;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSettingsEditProfilePasswordBinding inflate(@NonNull LayoutInflater inflater) {
        // Parentless; nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSettingsEditProfilePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach; the root is added to parent below only when
        // attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_settings_edit_profile_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view of the layout that is missing. */
    @NonNull
    public static FragmentSettingsEditProfilePasswordBinding bind(@NonNull View rootView) {
        int id;
        // A break from any failed lookup skips the return and reaches the error path with id at
        // that view.
        missingId: {
            id = R.id.back;
            ImageButton back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.currentPassword;
            EventInput currentPassword = ViewBindings.findChildViewById(rootView, id);
            if (currentPassword == null) {
                break missingId;
            }

            // Searched only after currentPassword was found; if both inputs were missing, only
            // currentPassword's id is reported.
            id = R.id.newPassword;
            EventInput newPassword = ViewBindings.findChildViewById(rootView, id);
            if (newPassword == null) {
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

            // Runs only when all five lookups succeeded; a root that is not a LinearLayout fails
            // the cast.
            return new FragmentSettingsEditProfilePasswordBinding((LinearLayout) rootView, back, currentPassword, newPassword, saveButton, loader);
        }
        // For example, a missing loader, the last check, means the message names R.id.loader's
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
