/*
 * Binds the edit profile layout: a FrameLayout root holding a back button, eight SettingsRow
 * entries for name, e-mail, password, role, gender, date of birth, country and start number, and a
 * loading overlay. Either inflate overload builds the view tree and hands it to bind, which looks
 * the ten children up by id one after another. Found views go, in that same order, to the
 * constructor, which stores each in a public final field; if any lookup fails, no binding is made
 * and a NullPointerException names the id of that view.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mylaps.eventapp.granfondohincapieseries.R;
import nu.veldezo.event_core.components.SettingsRow;

/**
 * Binding of fragment_settings_edit_profile: the edit profile screen: back, a row per part of the profile, and the loading overlay.
 */
public final class FragmentSettingsEditProfileBinding implements ViewBinding {
    /**
     * Only reachable through getRoot; it is the view passed to bind, cast to FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageButton back;

    @NonNull
    public final SettingsRow nameRow;

    @NonNull
    public final SettingsRow emailRow;

    @NonNull
    public final SettingsRow passwordRow;

    @NonNull
    public final SettingsRow roleRow;

    @NonNull
    public final SettingsRow genderRow;

    @NonNull
    public final SettingsRow dateOfBirthRow;

    @NonNull
    public final SettingsRow countryRow;

    @NonNull
    public final SettingsRow startNumberRow;

    @NonNull
    public final FrameLayout loadingOverlay;

    /**
     * Stores the root and ten views as given, in the order bind finds them, without checks of its
     * own, so a direct caller must supply non-null views as the annotations state.
     */
    public FragmentSettingsEditProfileBinding(@NonNull FrameLayout rootView, @NonNull ImageButton back, @NonNull SettingsRow nameRow, @NonNull SettingsRow emailRow, @NonNull SettingsRow passwordRow, @NonNull SettingsRow roleRow, @NonNull SettingsRow genderRow, @NonNull SettingsRow dateOfBirthRow, @NonNull SettingsRow countryRow, @NonNull SettingsRow startNumberRow, @NonNull FrameLayout loadingOverlay) {
        this.rootView = rootView;
        this.back = back;
        this.nameRow = nameRow;
        this.emailRow = emailRow;
        this.passwordRow = passwordRow;
        this.roleRow = roleRow;
        this.genderRow = genderRow;
        this.dateOfBirthRow = dateOfBirthRow;
        this.countryRow = countryRow;
        this.startNumberRow = startNumberRow;
        this.loadingOverlay = loadingOverlay;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSettingsEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is not attached and gets no container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSettingsEditProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false here keeps the inflater from attaching; the code below does it instead, only when
        // asked, and then needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_settings_edit_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view of the layout that is missing. */
    @NonNull
    public static FragmentSettingsEditProfileBinding bind(@NonNull View rootView) {
        int id;
        // Labelled block: a break from any failed lookup jumps past the return to the error lines
        // after it.
        missingId: {
            id = R.id.back;
            ImageButton back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            // The rows are searched in screen order; if emailRow were missing, id would hold
            // R.id.emailRow on leaving and the six later rows would not be searched.
            id = R.id.nameRow;
            SettingsRow nameRow = ViewBindings.findChildViewById(rootView, id);
            if (nameRow == null) {
                break missingId;
            }

            id = R.id.emailRow;
            SettingsRow emailRow = ViewBindings.findChildViewById(rootView, id);
            if (emailRow == null) {
                break missingId;
            }

            id = R.id.passwordRow;
            SettingsRow passwordRow = ViewBindings.findChildViewById(rootView, id);
            if (passwordRow == null) {
                break missingId;
            }

            id = R.id.roleRow;
            SettingsRow roleRow = ViewBindings.findChildViewById(rootView, id);
            if (roleRow == null) {
                break missingId;
            }

            id = R.id.genderRow;
            SettingsRow genderRow = ViewBindings.findChildViewById(rootView, id);
            if (genderRow == null) {
                break missingId;
            }

            id = R.id.dateOfBirthRow;
            SettingsRow dateOfBirthRow = ViewBindings.findChildViewById(rootView, id);
            if (dateOfBirthRow == null) {
                break missingId;
            }

            id = R.id.countryRow;
            SettingsRow countryRow = ViewBindings.findChildViewById(rootView, id);
            if (countryRow == null) {
                break missingId;
            }

            id = R.id.startNumberRow;
            SettingsRow startNumberRow = ViewBindings.findChildViewById(rootView, id);
            if (startNumberRow == null) {
                break missingId;
            }

            id = R.id.loadingOverlay;
            FrameLayout loadingOverlay = ViewBindings.findChildViewById(rootView, id);
            if (loadingOverlay == null) {
                break missingId;
            }

            // A root other than FrameLayout fails this cast with ClassCastException after all ten
            // lookups succeed.
            return new FragmentSettingsEditProfileBinding((FrameLayout) rootView, back, nameRow, emailRow, passwordRow, roleRow, genderRow, dateOfBirthRow, countryRow, startNumberRow, loadingOverlay);
        }
        // Turns the numeric id left from the failed lookup into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
