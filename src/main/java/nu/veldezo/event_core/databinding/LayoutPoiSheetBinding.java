/*
 * Binds a LinearLayout that shows a POI's title and distance texts. Both inflate overloads end in
 * bind. bind finds title and then distance under the root, then either builds the binding or
 * throws naming the first id not found.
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
 * Binding of layout_poi_sheet: a tapped POI's name and distance.
 */
public final class LayoutPoiSheetBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView distance;

    public LayoutPoiSheetBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull TextView distance) {
        this.rootView = rootView;
        this.title = title;
        this.distance = distance;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPoiSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPoiSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The false keeps the inflater from attaching while the parent still shapes the root's
        // layout params; attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_poi_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view of the layout that is missing. */
    @NonNull
    public static LayoutPoiSheetBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so after a break it names the missing view. If both views
        // are missing, the message names title, because the search stops at the first null.
        missingId: {
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.distance;
            TextView distance = ViewBindings.findChildViewById(rootView, id);
            if (distance == null) {
                break missingId;
            }

            // The root is cast only here, after both texts are found, so a root that is not a
            // LinearLayout throws ClassCastException at this point.
            return new LayoutPoiSheetBinding((LinearLayout) rootView, title, distance);
        }
        // The root's resources turn the int id back into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
