/*
 * Connects fragment_timetable to typed fields. These are the back button, title, list, two loading
 * overlays and the card that holds a Google Maps MapView. inflate creates the tree detached,
 * attaches it only on request, and passes the root to bind. bind resolves the eight views in a
 * fixed order. It returns a binding only when all eight are present; otherwise it throws with the
 * resource name of the first one that is missing.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.gms.maps.MapView;
import com.mylaps.eventapp.granfondohincapieseries.R;

/**
 * Binding of fragment_timetable: a race's timetable with its map card.
 */
public final class FragmentTimetableBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final ImageView back;
    public final ProgressBar loader;
    /**
     * This overlay and mapLoadingOverlay are both FrameLayouts. They are told apart only by their
     * ids in bind and their positions in the constructor.
     */
    public final FrameLayout loadingOverlay;
    public final CardView mapCard;
    public final FrameLayout mapLoadingOverlay;
    /**
     * The binding only finds this MapView and calls none of its methods. Passing lifecycle events
     * to it is up to the code that uses the binding.
     */
    public final MapView mapView;
    public final RecyclerView recycler;
    public final TextView title;

    /**
     * Arguments follow bind's lookup order. The two FrameLayout overlays are adjacent in that
     * order apart from the card between them, so mixing them up would still compile.
     */
    public FragmentTimetableBinding(FrameLayout rootView, ImageView back, ProgressBar loader, FrameLayout loadingOverlay, CardView mapCard, FrameLayout mapLoadingOverlay, MapView mapView, RecyclerView recycler, TextView title) {
        this.rootView = rootView;
        this.back = back;
        this.loader = loader;
        this.loadingOverlay = loadingOverlay;
        this.mapCard = mapCard;
        this.mapLoadingOverlay = mapLoadingOverlay;
        this.mapView = mapView;
        this.recycler = recycler;
        this.title = title;
    }

    /**
     * Declared to return View even though the root is a FrameLayout. Callers who need FrameLayout
     * can read rootView.
     */
    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Uses no parent and does not attach, so the inflater has no parent from which to build the
     * root's layout params.
     */
    public static FragmentTimetableBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Adds the root to parent itself when attachToParent is true. parent must then be non-null.
     */
    public static FragmentTimetableBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_timetable, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentTimetableBinding bind(View rootView) {
        int id;
        // Lookups run in this order: back, loader, loadingOverlay, mapCard, mapLoadingOverlay,
        // mapView, recycler, title. For example, if the layout lacked mapView, five lookups would
        // succeed, the sixth would break with R.id.mapView, and recycler and title would not be
        // searched.
        missingId: {
            id = R.id.back;
            ImageView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }
            id = R.id.loader;
            ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
            if (loader == null) {
                break missingId;
            }
            id = R.id.loadingOverlay;
            FrameLayout loadingOverlay = ViewBindings.findChildViewById(rootView, id);
            if (loadingOverlay == null) {
                break missingId;
            }
            id = R.id.mapCard;
            CardView mapCard = ViewBindings.findChildViewById(rootView, id);
            if (mapCard == null) {
                break missingId;
            }
            id = R.id.mapLoadingOverlay;
            FrameLayout mapLoadingOverlay = ViewBindings.findChildViewById(rootView, id);
            if (mapLoadingOverlay == null) {
                break missingId;
            }
            id = R.id.mapView;
            MapView mapView = ViewBindings.findChildViewById(rootView, id);
            if (mapView == null) {
                break missingId;
            }
            id = R.id.recycler;
            RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the layout's root is not a FrameLayout.
            return new FragmentTimetableBinding((FrameLayout) rootView, back, loader, loadingOverlay, mapCard, mapLoadingOverlay, mapView, recycler, title);
        }
        // Turns the id left by the failed step into its resource name for the message.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
