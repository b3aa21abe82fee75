/*
 * Holds typed references to the race list sheet: a race list and a title under a LinearLayout root
 * that is also exposed as container. inflate builds the tree and defers to bind, and bind alone
 * serves an existing tree. bind checks two ids in order and throws naming the first one missing.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mylaps.eventapp.granfondohincapieseries.R;

/**
 * Binding of fragment_race_list_bottom_sheet: the race list sheet (container is the root).
 */
public final class FragmentRaceListBottomSheetBinding implements ViewBinding {
    public final LinearLayout rootView;
    /**
     * Same object as rootView; set in the constructor, not looked up.
     */
    public final LinearLayout container;
    public final RecyclerView raceRecycler;
    public final TextView title;

    public FragmentRaceListBottomSheetBinding(LinearLayout rootView, RecyclerView raceRecycler, TextView title) {
        this.rootView = rootView;
        this.container = rootView;
        this.raceRecycler = raceRecycler;
        this.title = title;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentRaceListBottomSheetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentRaceListBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false makes inflate return the layout root, not parent, and parent still sets the layout
        // params.
        View root = inflater.inflate(R.layout.fragment_race_list_bottom_sheet, parent, false);
        // parent must not be null when this is true, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentRaceListBottomSheetBinding bind(View rootView) {
        int id;
        // If raceRecycler is absent, id stays at R.id.raceRecycler and title is never looked up.
        missingId: {
            id = R.id.raceRecycler;
            RecyclerView raceRecycler = ViewBindings.findChildViewById(rootView, id);
            if (raceRecycler == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the root is not a LinearLayout.
            return new FragmentRaceListBottomSheetBinding((LinearLayout) rootView, raceRecycler, title);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
