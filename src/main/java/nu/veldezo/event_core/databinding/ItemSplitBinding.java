/*
 * Binds the item_split layout to four text views: name, distance, time and pace. inflate inflates
 * without attaching, adds the root to parent itself only when asked, and then passes the root to
 * bind. bind looks the four views up in a fixed order and stops at the first one missing, so a
 * layout lacking several views reports only the earliest in that order.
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
 * Binding of item_split: one split time (timing point, distance, time, pace), or a sport's heading in a multi-sport race.
 */
public final class ItemSplitBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView distance;

    @NonNull
    public final TextView time;

    @NonNull
    public final TextView pace;

    public ItemSplitBinding(@NonNull LinearLayout rootView, @NonNull TextView name, @NonNull TextView distance, @NonNull TextView time, @NonNull TextView pace) {
        this.rootView = rootView;
        this.name = name;
        this.distance = distance;
        this.time = time;
        this.pace = pace;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSplitBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSplitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the root take layout params suited to
        // parent's type without being attached here; attaching is left to the step below.
        View root = inflater.inflate(R.layout.item_split, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view of the layout that is missing. */
    @NonNull
    public static ItemSplitBinding bind(@NonNull View rootView) {
        // id is declared outside the labelled block because it must outlive the block to name the
        // failed lookup in the exception.
        int id;
        missingId: {
            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.distance;
            TextView distance = ViewBindings.findChildViewById(rootView, id);
            if (distance == null) {
                break missingId;
            }

            id = R.id.time;
            TextView time = ViewBindings.findChildViewById(rootView, id);
            if (time == null) {
                break missingId;
            }

            // Example: if distance and pace are both missing, the break at the distance check
            // fires first, so the message names distance, not pace.
            id = R.id.pace;
            TextView pace = ViewBindings.findChildViewById(rootView, id);
            if (pace == null) {
                break missingId;
            }

            // Reached only when all four lookups found a view; the cast requires the layout root
            // to be a LinearLayout.
            return new ItemSplitBinding((LinearLayout) rootView, name, distance, time, pace);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
