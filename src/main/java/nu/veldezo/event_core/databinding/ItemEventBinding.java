/*
 * Connects the item_event card layout to a binding. The MaterialCardView root holds a logo image,
 * name and location texts, and two Material buttons for saving and for the card's action. inflate
 * creates the card detached, attaches it only on request, and passes it to bind. bind resolves the
 * five child views in order and returns a binding only when all are present; otherwise it throws
 * with the first missing id's name. The root is private and reachable only through getRoot.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.mylaps.eventapp.granfondohincapieseries.R;

/**
 * Binding of item_event: one event with its logo, name, place, the save toggle and its action.
 */
public final class ItemEventBinding implements ViewBinding {
    /**
     * Private, unlike the child fields. getRoot is the only way to reach the card from outside.
     */
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final ImageView logo;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView location;

    @NonNull
    public final MaterialButton saveButton;

    @NonNull
    public final MaterialButton actionButton;

    /**
     * Arguments follow bind's lookup order. name and location are both TextViews, and saveButton
     * and actionButton are both MaterialButtons, so each pair is told apart only by position.
     */
    public ItemEventBinding(@NonNull MaterialCardView rootView, @NonNull ImageView logo, @NonNull TextView name, @NonNull TextView location, @NonNull MaterialButton saveButton, @NonNull MaterialButton actionButton) {
        this.rootView = rootView;
        this.logo = logo;
        this.name = name;
        this.location = location;
        this.saveButton = saveButton;
        this.actionButton = actionButton;
    }

    /**
     * Returns the root typed as MaterialCardView, so callers need no cast.
     */
    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    /**
     * Passes no parent and does not attach. The card's XML layout params then have no parent to be
     * built against.
     */
    @NonNull
    public static ItemEventBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the card detached, then adds it to parent itself when attachToParent is true. In
     * that case parent must be non-null.
     */
    @NonNull
    public static ItemEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_event, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view of the layout that is missing. */
    @NonNull
    public static ItemEventBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in this order: logo, name, location, saveButton, actionButton. For example,
        // if the layout lacked saveButton, three lookups would succeed and the block would break
        // with R.id.saveButton without searching for actionButton.
        missingId: {
            id = R.id.logo;
            ImageView logo = ViewBindings.findChildViewById(rootView, id);
            if (logo == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.location;
            TextView location = ViewBindings.findChildViewById(rootView, id);
            if (location == null) {
                break missingId;
            }

            id = R.id.saveButton;
            MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }

            id = R.id.actionButton;
            MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root is not a MaterialCardView.
            return new ItemEventBinding((MaterialCardView) rootView, logo, name, location, saveButton, actionButton);
        }
        // Turns the id left by the failed step into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
