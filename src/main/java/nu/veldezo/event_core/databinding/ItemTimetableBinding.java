/*
 * Gives typed access to the three text views of the item_timetable layout: time, title and
 * description. The two inflate overloads inflate the layout and route the root through bind, which
 * can also be called directly on a view inflated elsewhere. bind resolves the views in the order
 * time, title, description and returns a binding only when all three exist.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mylaps.eventapp.granfondohincapieseries.R;

/**
 * Binding of item_timetable: one entry of the race's program (time, title, description).
 */
public final class ItemTimetableBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView time;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView description;

    public ItemTimetableBinding(@NonNull LinearLayout rootView, @NonNull TextView time, @NonNull TextView title, @NonNull TextView description) {
        this.rootView = rootView;
        this.time = time;
        this.title = title;
        this.description = description;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTimetableBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent; the result is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTimetableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_timetable, parent, false);
        // Attaching after inflation, instead of passing attachToParent to the inflater, keeps the
        // inflated root as the value handed to bind; with attachToRoot true the inflater would
        // return the parent instead.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view of the layout that is missing. */
    @NonNull
    public static ItemTimetableBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Each step assigns id first, then looks up; a break leaves id at the failed view's ID
            // for the message below.
            id = R.id.time;
            TextView time = ViewBindings.findChildViewById(rootView, id);
            if (time == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            return new ItemTimetableBinding((LinearLayout) rootView, time, title, description);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
