/*
 * Wraps one event date row: inflate builds the item layout, and bind looks up the header, date
 * text, expand icon and content text below the root, throwing on the first one that is absent. The
 * one-argument inflate passes no parent, so the root is inflated without any parent's layout
 * params.
 */
package databinding;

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
import com.mylaps.eventapp.granfondohincapieseries.R;

/**
 * Binding of item_event_date: one day of an event, its header (date, expand icon) and its races, shown while expanded.
 */
public final class ItemEventDateBinding implements ViewBinding {
    /**
     * Private, unlike the child views; callers reach it only through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout dateHeader;

    @NonNull
    public final TextView date;

    @NonNull
    public final ImageView expandIcon;

    @NonNull
    public final TextView dateContent;

    public ItemEventDateBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout dateHeader, @NonNull TextView date, @NonNull ImageView expandIcon, @NonNull TextView dateContent) {
        this.rootView = rootView;
        this.dateHeader = dateHeader;
        this.date = date;
        this.expandIcon = expandIcon;
        this.dateContent = dateContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemEventDateBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout attributes from the XML are not turned into layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemEventDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_event_date, parent, false);
        // Attaches by hand after an unattached inflate; a null parent here throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view of the layout that is missing. */
    @NonNull
    public static ItemEventDateBinding bind(@NonNull View rootView) {
        int id;
        // The lookups run in layout order, and id is set before each one. A break therefore names
        // the first missing view, and the views after it are not checked.
        missingId: {
            id = R.id.dateHeader;
            LinearLayout dateHeader = ViewBindings.findChildViewById(rootView, id);
            if (dateHeader == null) {
                break missingId;
            }

            id = R.id.date;
            TextView date = ViewBindings.findChildViewById(rootView, id);
            if (date == null) {
                break missingId;
            }

            id = R.id.expandIcon;
            ImageView expandIcon = ViewBindings.findChildViewById(rootView, id);
            if (expandIcon == null) {
                break missingId;
            }

            id = R.id.dateContent;
            TextView dateContent = ViewBindings.findChildViewById(rootView, id);
            if (dateContent == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if the layout root is not a LinearLayout,
            // even when every child was found.
            return new ItemEventDateBinding((LinearLayout) rootView, dateHeader, date, expandIcon, dateContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
