/*
 * Binds the start-number step of the profile setup: its title, an included start-number input
 * bound through LayoutStartNumberInputBinding, the connect button and the skip button. bind
 * resolves the four ids in order and throws naming the first missing one. The constructor then
 * adds alias fields that point at the same objects as startNumberLayout and connectButton.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.mylaps.eventapp.granfondohincapieseries.R;
import nu.veldezo.event_core.components.EventButton;
import nu.veldezo.event_core.databinding.LayoutStartNumberInputBinding;

/**
 * Binding of fragment_profile_setup_start_number: the start-number page of the profile setup.
 */
public final class FragmentProfileSetupStartNumberBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView title;

    @NonNull
    public final LayoutStartNumberInputBinding startNumberLayout;

    /** Same as startNumberLayout: the included start number input. */
    @NonNull
    public final LayoutStartNumberInputBinding startNumberInput;

    @NonNull
    public final EventButton connectButton;

    /**
     * Typed as MaterialButton while connectButton is an EventButton; bind casts each at
     * assignment, so a view of the wrong class under either id throws ClassCastException.
     */
    @NonNull
    public final MaterialButton skipButton;

    /** Same as connectButton. */
    @NonNull
    public final EventButton actionButton;

    /** Same as connectButton. */
    @NonNull
    public final EventButton submitButton;

    /**
     * Five references come in and eight fields are set: startNumberInput, actionButton and
     * submitButton get the same objects as startNumberLayout and connectButton. Because
     * actionButton and submitButton are connectButton, a click listener set through one name
     * replaces one set through another.
     */
    public FragmentProfileSetupStartNumberBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull LayoutStartNumberInputBinding startNumberLayout, @NonNull EventButton connectButton, @NonNull MaterialButton skipButton) {
        this.rootView = rootView;
        this.title = title;
        this.startNumberLayout = startNumberLayout;
        this.startNumberInput = startNumberLayout;
        this.connectButton = connectButton;
        this.skipButton = skipButton;
        this.actionButton = connectButton;
        this.submitButton = connectButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentProfileSetupStartNumberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentProfileSetupStartNumberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the call returns the layout root that bind searches; attaching is
        // done by addView, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_profile_setup_start_number, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view of the layout that is missing. */
    @NonNull
    public static FragmentProfileSetupStartNumberBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the lookup in progress, so the throw below names whichever of the four views
        // was missing first.
        missingId: {
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.startNumberLayout;
            // Only the include's root must exist here; its inner views are looked up by
            // LayoutStartNumberInputBinding.bind, and an error from that call propagates directly
            // instead of reaching the missingId throw.
            View startNumberLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (startNumberLayoutView == null) {
                break missingId;
            }
            LayoutStartNumberInputBinding startNumberLayout = LayoutStartNumberInputBinding.bind(startNumberLayoutView);

            id = R.id.connectButton;
            EventButton connectButton = ViewBindings.findChildViewById(rootView, id);
            if (connectButton == null) {
                break missingId;
            }

            id = R.id.skipButton;
            MaterialButton skipButton = ViewBindings.findChildViewById(rootView, id);
            if (skipButton == null) {
                break missingId;
            }

            // Reached with all four views found; the cast requires the layout root to be a
            // LinearLayout.
            return new FragmentProfileSetupStartNumberBinding((LinearLayout) rootView, title, startNumberLayout, connectButton, skipButton);
        }
        // The numeric id becomes its resource name, e.g. one ending in id/skipButton, for the
        // exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
