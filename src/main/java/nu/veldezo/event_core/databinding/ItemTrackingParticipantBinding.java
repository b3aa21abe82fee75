/*
 * Wraps item_tracking_participant, a LinearLayout holding a participant's name and start number.
 * inflate creates the view tree and delegates to bind, which finds both text views by ID below the
 * root and packages them with the root into a binding whose fields are final.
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
 * Binding of item_tracking_participant: a followed participant's page in the tracking map's pager.
 */
public final class ItemTrackingParticipantBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView startNumber;

    public ItemTrackingParticipantBinding(@NonNull LinearLayout rootView, @NonNull TextView name, @NonNull TextView startNumber) {
        this.rootView = rootView;
        this.name = name;
        this.startNumber = startNumber;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTrackingParticipantBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTrackingParticipantBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Returns the inflated layout root itself because attachToRoot is false; with true the
        // inflater would return parent, and bind would then search the wrong view.
        View root = inflater.inflate(R.layout.item_tracking_participant, parent, false);
        if (attachToParent) {
            // Throws NullPointerException when attachToParent is true but parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view of the layout that is missing. */
    @NonNull
    public static ItemTrackingParticipantBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.startNumber;
            TextView startNumber = ViewBindings.findChildViewById(rootView, id);
            if (startNumber == null) {
                break missingId;
            }

            // All lookups succeeded; the cast requires the layout root to be a LinearLayout.
            return new ItemTrackingParticipantBinding((LinearLayout) rootView, name, startNumber);
        }
        // Runs only after a break, with id holding the ID of the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
