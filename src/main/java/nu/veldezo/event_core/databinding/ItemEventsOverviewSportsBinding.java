/*
 * Wraps the item_events_overview_sports layout: a HorizontalScrollView root holding a ChipGroup
 * named sports. Inflation and binding both finish in bind, which fails at once when the chip group
 * is absent.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.chip.ChipGroup;
import com.mylaps.eventapp.granfondohincapieseries.R;

/**
 * Binding of item_events_overview_sports: the sports of the events overview as chips.
 */
public final class ItemEventsOverviewSportsBinding implements ViewBinding {
    @NonNull
    private final HorizontalScrollView rootView;

    /**
     * The ChipGroup inside the scroll root, so chips added to it scroll sideways with the root.
     */
    @NonNull
    public final ChipGroup sports;

    public ItemEventsOverviewSportsBinding(@NonNull HorizontalScrollView rootView, @NonNull ChipGroup sports) {
        this.rootView = rootView;
        this.sports = sports;
    }

    @Override
    @NonNull
    public HorizontalScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemEventsOverviewSportsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemEventsOverviewSportsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so the optional add below is the only place the view joins
        // the parent. Passing true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.item_events_overview_sports, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view of the layout that is missing. */
    @NonNull
    public static ItemEventsOverviewSportsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.sports;
            ChipGroup sports = ViewBindings.findChildViewById(rootView, id);
            if (sports == null) {
                break missingId;
            }

            // Only reached when sports was found; the cast requires the root itself to be a
            // HorizontalScrollView.
            return new ItemEventsOverviewSportsBinding((HorizontalScrollView) rootView, sports);
        }
        // Turns the int id into its full resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
