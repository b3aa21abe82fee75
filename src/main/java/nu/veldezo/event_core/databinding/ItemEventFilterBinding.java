/*
 * Connects the item_event_filter row layout to a binding. The LinearLayout root holds a header
 * LinearLayout with title and value texts and an expand icon, plus a ChipGroup of options. inflate
 * creates the row detached, attaches it only on request, and calls bind. bind resolves the five
 * child views in order. It returns a binding only when all are present; otherwise it throws naming
 * the first missing id. The root is private and exposed only through getRoot.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.chip.ChipGroup;
import com.mylaps.eventapp.granfondohincapieseries.R;

/**
 * Binding of item_event_filter: one filter row, its header (title, value, expand icon) and its options.
 */
public final class ItemEventFilterBinding implements ViewBinding {
    /**
     * Private, unlike the child fields. getRoot is the only way to reach the row from outside.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * A separate LinearLayout below the root. It is found by its own id, not taken from rootView.
     */
    @NonNull
    public final LinearLayout header;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView value;

    @NonNull
    public final ImageView expandIcon;

    @NonNull
    public final ChipGroup options;

    /**
     * Arguments follow bind's lookup order. title and value are both TextViews, so they are told
     * apart only by position.
     */
    public ItemEventFilterBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout header, @NonNull TextView title, @NonNull TextView value, @NonNull ImageView expandIcon, @NonNull ChipGroup options) {
        this.rootView = rootView;
        this.header = header;
        this.title = title;
        this.value = value;
        this.expandIcon = expandIcon;
        this.options = options;
    }

    /**
     * Returns the root typed as LinearLayout, so callers need no cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent and does not attach, so the inflater has no parent from which to build the
     * row's layout params.
     */
    @NonNull
    public static ItemEventFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the row detached, then adds it to parent when attachToParent is true. In that case
     * parent must be non-null.
     */
    @NonNull
    public static ItemEventFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_event_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view of the layout that is missing. */
    @NonNull
    public static ItemEventFilterBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in this order: header, title, value, expandIcon, options. The id stored
        // before each lookup is the one reported. For example, a missing value view breaks after
        // two successful lookups with R.id.value.
        missingId: {
            id = R.id.header;
            LinearLayout header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.value;
            TextView value = ViewBindings.findChildViewById(rootView, id);
            if (value == null) {
                break missingId;
            }

            id = R.id.expandIcon;
            ImageView expandIcon = ViewBindings.findChildViewById(rootView, id);
            if (expandIcon == null) {
                break missingId;
            }

            id = R.id.options;
            ChipGroup options = ViewBindings.findChildViewById(rootView, id);
            if (options == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the row's root is not a LinearLayout.
            return new ItemEventFilterBinding((LinearLayout) rootView, header, title, value, expandIcon, options);
        }
        // Turns the id left by the failed step into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
