/*
 * Binds the events results header, a LinearLayout with one text for the number of events found.
 * The inflate overloads lead to bind. bind finds that text under the root and builds the binding,
 * or throws naming the id.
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
 * Binding of view_events_results_header: the number of events found.
 */
public final class ViewEventsResultsHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * A plain TextView; the binding does not format the count, so callers set its text.
     */
    @NonNull
    public final TextView eventsCount;

    public ViewEventsResultsHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView eventsCount) {
        this.rootView = rootView;
        this.eventsCount = eventsCount;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewEventsResultsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewEventsResultsHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with false gives the header its layout params without attaching;
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.view_events_results_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view of the layout that is missing. */
    @NonNull
    public static ViewEventsResultsHeaderBinding bind(@NonNull View rootView) {
        int id;
        // With a single lookup, id is always eventsCount whenever the block breaks.
        missingId: {
            id = R.id.eventsCount;
            TextView eventsCount = ViewBindings.findChildViewById(rootView, id);
            if (eventsCount == null) {
                break missingId;
            }

            // The cast runs only after the text is found, so a root of another type throws
            // ClassCastException here.
            return new ViewEventsResultsHeaderBinding((LinearLayout) rootView, eventsCount);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
