/*
 * Binds the events search-and-map layout: the back button, search EditText, filter button,
 * MapView, a nested results-header binding and the results RecyclerView, under a LinearLayout
 * root. bind looks them up in that order. The results header is found as a plain View and then
 * handed to ViewEventsResultsHeaderBinding.bind, and this binding keeps that nested binding rather
 * than the View. An absent id among the six stops bind with a NullPointerException naming it.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.gms.maps.MapView;
import com.google.android.material.button.MaterialButton;
import com.mylaps.eventapp.granfondohincapieseries.R;

/**
 * Binding of fragment_events_filter_map: back, the search input, the filter button, the map, the results header and the results.
 */
public final class FragmentEventsFilterMapBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialButton back;

    @NonNull
    public final EditText searchInput;

    @NonNull
    public final MaterialButton filterButton;

    @NonNull
    public final MapView map;

    @NonNull
    public final ViewEventsResultsHeaderBinding resultsHeader;

    @NonNull
    public final RecyclerView recyclerView;

    public FragmentEventsFilterMapBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton back, @NonNull EditText searchInput, @NonNull MaterialButton filterButton, @NonNull MapView map, @NonNull ViewEventsResultsHeaderBinding resultsHeader, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.back = back;
        this.searchInput = searchInput;
        this.filterButton = filterButton;
        this.map = map;
        this.resultsHeader = resultsHeader;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentEventsFilterMapBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root gets no container layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentEventsFilterMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies only layout params. Attaching is manual below, so attachToParent true
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_events_filter_map, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view of the layout that is missing. */
    @NonNull
    public static FragmentEventsFilterMapBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the current lookup, so the exception below names whichever view broke out
        // first. For example, back found but searchInput absent gives a message ending in
        // id/searchInput.
        missingId: {
            id = R.id.back;
            MaterialButton back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.searchInput;
            EditText searchInput = ViewBindings.findChildViewById(rootView, id);
            if (searchInput == null) {
                break missingId;
            }

            id = R.id.filterButton;
            MaterialButton filterButton = ViewBindings.findChildViewById(rootView, id);
            if (filterButton == null) {
                break missingId;
            }

            id = R.id.map;
            MapView map = ViewBindings.findChildViewById(rootView, id);
            if (map == null) {
                break missingId;
            }

            id = R.id.resultsHeader;
            // Looked up as a View because only its presence is checked here; the typed children
            // come from the nested bind below.
            View resultsHeaderView = ViewBindings.findChildViewById(rootView, id);
            if (resultsHeaderView == null) {
                break missingId;
            }
            // Runs before recyclerView is checked, so anything the nested bind throws surfaces
            // even if recyclerView is also missing. Such an exception leaves this method directly
            // instead of going through the missing-view message at the end.
            ViewEventsResultsHeaderBinding resultsHeader = ViewEventsResultsHeaderBinding.bind(resultsHeaderView);

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The cast assumes the layout root is a LinearLayout.
            return new FragmentEventsFilterMapBinding((LinearLayout) rootView, back, searchInput, filterButton, map, resultsHeader, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
