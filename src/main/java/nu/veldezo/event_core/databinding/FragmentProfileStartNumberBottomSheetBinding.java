/*
 * Holds typed references to the start-number sheet: a loader, a content area with title,
 * participant image, initials and name, a nested start-number input binding, and connect and
 * disconnect buttons. bind fills ten views by lookup in a fixed order, then the constructor
 * derives three more fields as aliases of views it already holds, so fifteen fields come from
 * twelve arguments. inflate builds the tree and defers to bind; bind alone serves an existing
 * tree. A binding is only returned once every lookup has succeeded; otherwise bind throws naming
 * the first missing id.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.mylaps.eventapp.granfondohincapieseries.R;
import nu.veldezo.event_core.components.EventButton;

/**
 * Binding of fragment_profile_start_number_bottom_sheet: the start-number sheet: the participant of the linked number, the field, connect and disconnect.
 */
public final class FragmentProfileStartNumberBottomSheetBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Not a separate child: bind passes the root itself here, so container and getRoot() return
     * the same LinearLayout.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final ProgressBar loader;

    @NonNull
    public final LinearLayout content;

    @NonNull
    public final TextView title;

    @NonNull
    public final LinearLayout participant;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView initials;

    @NonNull
    public final TextView name;

    /**
     * Wraps the input subtree in its own binding; its inner views are reached through this field
     * and through startNumberHint, which holds the same object.
     */
    @NonNull
    public final LayoutStartNumberInputBinding startNumberLayout;

    /** Same as startNumberLayout: the start-number card that shakes on an invalid number. */
    @NonNull
    public final LayoutStartNumberInputBinding startNumberHint;

    /** Same as title: the state observer (DispatchingObserver#15) writes each state's title here. */
    @NonNull
    public final TextView startNumberInput;

    @NonNull
    public final EventButton connectButton;

    /** The connect button, which saves the start number (read as saveButton by FragmentObserver#10). */
    @NonNull
    public final EventButton saveButton;

    @NonNull
    public final MaterialButton disconnectButton;

    /**
     * Takes twelve arguments although the class has fifteen fields; startNumberHint,
     * startNumberInput and saveButton are filled from other arguments below.
     */
    public FragmentProfileStartNumberBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container, @NonNull ProgressBar loader, @NonNull LinearLayout content, @NonNull TextView title, @NonNull LinearLayout participant, @NonNull ImageView image, @NonNull TextView initials, @NonNull TextView name, @NonNull LayoutStartNumberInputBinding startNumberLayout, @NonNull EventButton connectButton, @NonNull MaterialButton disconnectButton) {
        this.rootView = rootView;
        this.container = container;
        this.loader = loader;
        this.content = content;
        this.title = title;
        this.participant = participant;
        this.image = image;
        this.initials = initials;
        this.name = name;
        this.startNumberLayout = startNumberLayout;
        // Copies the reference, not the view, so code reading startNumberHint and code reading
        // startNumberLayout act on one card.
        this.startNumberHint = startNumberLayout;
        // Points at the title TextView; setting text on either field changes the same view.
        this.startNumberInput = title;
        this.connectButton = connectButton;
        // Both button fields refer to one EventButton, so a click listener set through one
        // replaces any set through the other.
        this.saveButton = connectButton;
        this.disconnectButton = disconnectButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentProfileStartNumberBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentProfileStartNumberBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_profile_start_number_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view of the layout that is missing. */
    @NonNull
    public static FragmentProfileStartNumberBottomSheetBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Taken from the root rather than looked up, because findChildViewById searches only
            // below rootView and would never return the root itself; this is also why container
            // can never be the missing id.
            LinearLayout container = (LinearLayout) rootView;

            // Lookups run loader, content, title, participant, image, initials, name,
            // startNumberLayout, connectButton, disconnectButton; the first absent one decides the
            // message. If image is absent, id is left at R.id.image and the name in the message
            // ends in id/image.
            id = R.id.loader;
            ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
            if (loader == null) {
                break missingId;
            }

            id = R.id.content;
            LinearLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.participant;
            LinearLayout participant = ViewBindings.findChildViewById(rootView, id);
            if (participant == null) {
                break missingId;
            }

            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.initials;
            TextView initials = ViewBindings.findChildViewById(rootView, id);
            if (initials == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.startNumberLayout;
            View startNumberLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (startNumberLayoutView == null) {
                break missingId;
            }
            // The nested bind may throw on its own, naming a view inside the input layout, before
            // the two buttons are checked.
            LayoutStartNumberInputBinding startNumberLayout = LayoutStartNumberInputBinding.bind(startNumberLayoutView);

            id = R.id.connectButton;
            EventButton connectButton = ViewBindings.findChildViewById(rootView, id);
            if (connectButton == null) {
                break missingId;
            }

            id = R.id.disconnectButton;
            MaterialButton disconnectButton = ViewBindings.findChildViewById(rootView, id);
            if (disconnectButton == null) {
                break missingId;
            }

            // rootView is passed twice, once as the root and once as container, matching the cast
            // made at the start of the block.
            return new FragmentProfileStartNumberBottomSheetBinding((LinearLayout) rootView, container, loader, content, title, participant, image, initials, name, startNumberLayout, connectButton, disconnectButton);
        }
        // Reached only through a break, so id always holds a real lookup id here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
