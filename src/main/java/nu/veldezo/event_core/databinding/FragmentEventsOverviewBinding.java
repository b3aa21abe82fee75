/*
 * Binds the events overview layout, a LinearLayout root, to a search button, a SwipeRefreshLayout,
 * a RecyclerView, and browse and more buttons. inflate builds the tree and passes it to bind. bind
 * checks the five ids in that order, stopping at the first absent one and throwing a
 * NullPointerException with its resource name. Otherwise it returns a binding holding all five.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.mylaps.eventapp.granfondohincapieseries.R;

/**
 * Binding of fragment_events_overview: the search button, the sections with pull to refresh, and the browse and more buttons.
 */
public final class FragmentEventsOverviewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialButton searchButton;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final MaterialButton browseButton;

    @NonNull
    public final MaterialButton moreButton;

    public FragmentEventsOverviewBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton searchButton, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull RecyclerView recyclerView, @NonNull MaterialButton browseButton, @NonNull MaterialButton moreButton) {
        this.rootView = rootView;
        this.searchButton = searchButton;
        this.swipeRefresh = swipeRefresh;
        this.recyclerView = recyclerView;
        this.browseButton = browseButton;
        this.moreButton = moreButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentEventsOverviewBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root gets no container layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentEventsOverviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here. attachToParent true adds the root by hand,
        // which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_events_overview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view of the layout that is missing. */
    @NonNull
    public static FragmentEventsOverviewBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup so a break leaves it on the failing view. With the first
        // three found and browseButton absent, the message names id/browseButton and moreButton is
        // never searched.
        missingId: {
            id = R.id.searchButton;
            MaterialButton searchButton = ViewBindings.findChildViewById(rootView, id);
            if (searchButton == null) {
                break missingId;
            }

            // This layout's refresh container uses the id swipeRefresh. bind only finds it if the
            // layout uses exactly that id.
            id = R.id.swipeRefresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.browseButton;
            MaterialButton browseButton = ViewBindings.findChildViewById(rootView, id);
            if (browseButton == null) {
                break missingId;
            }

            id = R.id.moreButton;
            MaterialButton moreButton = ViewBindings.findChildViewById(rootView, id);
            if (moreButton == null) {
                break missingId;
            }

            // The cast assumes a LinearLayout root; another type throws ClassCastException after
            // all lookups succeed.
            return new FragmentEventsOverviewBinding((LinearLayout) rootView, searchButton, swipeRefresh, recyclerView, browseButton, moreButton);
        }
        // getResourceName turns the numeric id into package:type/entry text for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
