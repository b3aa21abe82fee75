/*
 * Holds typed references to the race detail sheet: a loading indicator, a points list and a title
 * under a LinearLayout root. inflate creates the view tree and passes its root to bind; bind can
 * also wrap an existing tree. bind checks three ids in order and either returns a binding with
 * every field set or throws naming the first id it could not find.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mylaps.eventapp.granfondohincapieseries.R;

/**
 * Binding of fragment_race_detail_bottom_sheet: the race detail sheet of live tracking (container is the root).
 */
public final class FragmentRaceDetailBottomSheetBinding implements ViewBinding {
    /**
     * Shared with container: the constructor assigns the same root to both.
     */
    public final LinearLayout rootView;
    public final LinearLayout container;
    public final ProgressBar loadingIndicator;
    public final RecyclerView poiRecycler;
    public final TextView title;

    public FragmentRaceDetailBottomSheetBinding(LinearLayout rootView, ProgressBar loadingIndicator, RecyclerView poiRecycler, TextView title) {
        this.rootView = rootView;
        this.container = rootView;
        this.loadingIndicator = loadingIndicator;
        this.poiRecycler = poiRecycler;
        this.title = title;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentRaceDetailBottomSheetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentRaceDetailBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from returning parent, so bind receives the layout's own root;
        // parent is still used for layout params.
        View root = inflater.inflate(R.layout.fragment_race_detail_bottom_sheet, parent, false);
        // A true flag with a null parent makes addView throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentRaceDetailBottomSheetBinding bind(View rootView) {
        int id;
        // On a break id still holds the failed lookup: with loadingIndicator present but
        // poiRecycler missing, the message names poiRecycler and title is never checked.
        missingId: {
            id = R.id.loadingIndicator;
            ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
            if (loadingIndicator == null) {
                break missingId;
            }
            id = R.id.poiRecycler;
            RecyclerView poiRecycler = ViewBindings.findChildViewById(rootView, id);
            if (poiRecycler == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            // The cast throws ClassCastException unless the root is a LinearLayout.
            return new FragmentRaceDetailBottomSheetBinding((LinearLayout) rootView, loadingIndicator, poiRecycler, title);
        }
        // getResourceName returns the full package:type/entry form, so the message carries the
        // whole resource name.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
