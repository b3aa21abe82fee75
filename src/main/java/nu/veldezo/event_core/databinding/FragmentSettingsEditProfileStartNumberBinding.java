/*
 * Binds the start-number editing layout. bind resolves the back button, the title, the included
 * start-number input, the connect and disconnect buttons and the loader, and fails on the first
 * that is absent. The constructor then fills three more fields with objects it already holds:
 * startNumberHint is the included binding itself, startNumberInput is read from that binding, and
 * saveButton is the connect button. Code that uses either name therefore works on the same object.
 * No field is reassigned after construction.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.textfield.TextInputEditText;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.mylaps.eventapp.granfondohincapieseries.R;
import nu.veldezo.event_core.components.EventButton;

/**
 * Binding of fragment_settings_edit_profile_start_number: the start number screen of edit profile.
 */
public final class FragmentSettingsEditProfileStartNumberBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton back;

    @NonNull
    public final TextView title;

    @NonNull
    public final LayoutStartNumberInputBinding startNumberLayout;

    /** Same as startNumberLayout: the start-number card that shakes on an invalid number. */
    @NonNull
    public final LayoutStartNumberInputBinding startNumberHint;

    /** The start number field of startNumberLayout. */
    @NonNull
    public final TextInputEditText startNumberInput;

    /**
     * The same instance is also stored in saveButton, so listeners or enabled state set through
     * either field affect one button.
     */
    @NonNull
    public final EventButton connectButton;

    /** The connect button, which saves the start number (read as saveButton by FragmentObserver#17). */
    @NonNull
    public final EventButton saveButton;

    @NonNull
    public final MaterialButton disconnectButton;

    @NonNull
    public final ProgressBar loader;

    /**
     * Seven views come in, but ten fields are set, because three fields are derived from the
     * arguments instead of being passed.
     */
    public FragmentSettingsEditProfileStartNumberBinding(@NonNull LinearLayout rootView, @NonNull ImageButton back, @NonNull TextView title, @NonNull LayoutStartNumberInputBinding startNumberLayout, @NonNull EventButton connectButton, @NonNull MaterialButton disconnectButton, @NonNull ProgressBar loader) {
        this.rootView = rootView;
        this.back = back;
        this.title = title;
        this.startNumberLayout = startNumberLayout;
        this.startNumberHint = startNumberLayout;
        // Dereferences the included binding, so a null startNumberLayout throws
        // NullPointerException here; the value is read once, at construction.
        this.startNumberInput = startNumberLayout.startNumberInput;
        this.connectButton = connectButton;
        // An alias, not a copy: enabling, disabling or listening on saveButton acts on
        // connectButton.
        this.saveButton = connectButton;
        this.disconnectButton = disconnectButton;
        this.loader = loader;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSettingsEditProfileStartNumberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSettingsEditProfileStartNumberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that the layout's root, not the parent, is returned and
        // handed to bind.
        View root = inflater.inflate(R.layout.fragment_settings_edit_profile_start_number, parent, false);
        // Passing true with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view of the layout that is missing. */
    @NonNull
    public static FragmentSettingsEditProfileStartNumberBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id first, so the break carries the failing id out of the block. For
        // example, if back and title exist but startNumberLayout does not, id is
        // R.id.startNumberLayout at the break; the later ids are never checked.
        missingId: {
            id = R.id.back;
            ImageButton back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.startNumberLayout;
            View startNumberLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (startNumberLayoutView == null) {
                break missingId;
            }
            // Only the container is checked here; its inner views are left to
            // LayoutStartNumberInputBinding.bind, whose startNumberInput field the constructor
            // reads.
            LayoutStartNumberInputBinding startNumberLayout = LayoutStartNumberInputBinding.bind(startNumberLayoutView);

            id = R.id.connectButton;
            EventButton connectButton = ViewBindings.findChildViewById(rootView, id);
            if (connectButton == null) {
                break missingId;
            }

            id = R.id.disconnectButton;
            // findChildViewById is generic, so a view of another class under this id throws
            // ClassCastException at this assignment instead of reaching the missing-id message.
            MaterialButton disconnectButton = ViewBindings.findChildViewById(rootView, id);
            if (disconnectButton == null) {
                break missingId;
            }

            id = R.id.loader;
            ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
            if (loader == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new FragmentSettingsEditProfileStartNumberBinding((LinearLayout) rootView, back, title, startNumberLayout, connectButton, disconnectButton, loader);
        }
        // getResourceName gives the readable package:type/name of the id left by the last lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
