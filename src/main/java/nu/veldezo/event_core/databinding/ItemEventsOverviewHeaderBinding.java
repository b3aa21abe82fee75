/*
 * Creates the binding for the item_events_overview_header layout, pairing its root LinearLayout
 * with the title text and the arrow image. Inflation goes through bind, which looks up the two
 * children in order and stops at the first one that is absent.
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
import com.mylaps.eventapp.granfondohincapieseries.R;

/**
 * Binding of item_events_overview_header: a section title and its arrow.
 */
public final class ItemEventsOverviewHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView title;

    @NonNull
    public final ImageView arrow;

    public ItemEventsOverviewHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull ImageView arrow) {
        this.rootView = rootView;
        this.title = title;
        this.arrow = arrow;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemEventsOverviewHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemEventsOverviewHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only lends layout params here. Adding the view to it is left to the flag
        // below, which needs a non-null parent when true.
        View root = inflater.inflate(R.layout.item_events_overview_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view of the layout that is missing. */
    @NonNull
    public static ItemEventsOverviewHeaderBinding bind(@NonNull View rootView) {
        int id;
        // id holds the last id looked up, so after a break it names the view that was not found.
        // If title is absent, arrow is never searched and the message reports title.
        missingId: {
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.arrow;
            ImageView arrow = ViewBindings.findChildViewById(rootView, id);
            if (arrow == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root passed in is not a LinearLayout.
            return new ItemEventsOverviewHeaderBinding((LinearLayout) rootView, title, arrow);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
