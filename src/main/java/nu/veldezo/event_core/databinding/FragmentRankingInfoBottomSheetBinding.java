/*
 * Holds typed references to the ranking info sheet: a close button, a description and a title
 * under a LinearLayout root that is also exposed as container. inflate creates the tree and passes
 * its root to bind, and bind alone serves an existing tree. bind checks three ids in order and
 * returns a full binding or throws naming the first absent id.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mylaps.eventapp.granfondohincapieseries.R;

/**
 * Binding of fragment_ranking_info_bottom_sheet: the ranking info sheet (container is the root).
 */
public final class FragmentRankingInfoBottomSheetBinding implements ViewBinding {
    public final LinearLayout rootView;
    /**
     * The constructor assigns rootView here as well, so container and getRoot() refer to one view.
     */
    public final LinearLayout container;
    public final ImageButton close;
    public final TextView description;
    public final TextView title;

    /**
     * No container argument; it is derived from rootView.
     */
    public FragmentRankingInfoBottomSheetBinding(LinearLayout rootView, ImageButton close, TextView description, TextView title) {
        this.rootView = rootView;
        this.container = rootView;
        this.close = close;
        this.description = description;
        this.title = title;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentRankingInfoBottomSheetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentRankingInfoBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view as the sheet root rather than parent, while parent still
        // shapes layout params.
        View root = inflater.inflate(R.layout.fragment_ranking_info_bottom_sheet, parent, false);
        // parent must be non-null when this is true, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentRankingInfoBottomSheetBinding bind(View rootView) {
        int id;
        // If close is found but description is absent, id stays at R.id.description and title is
        // never looked up.
        missingId: {
            id = R.id.close;
            ImageButton close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }
            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the root is not a LinearLayout.
            return new FragmentRankingInfoBottomSheetBinding((LinearLayout) rootView, close, description, title);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
