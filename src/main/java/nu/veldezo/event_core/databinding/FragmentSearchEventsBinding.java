/*
 * Binds the event search screen: a back button, a text input, a results list inside a
 * pull-to-refresh container, and a floating scroll-to-top button. inflate creates the layout and
 * passes it to bind, which resolves five children in a fixed order and either builds the binding
 * or throws naming the first absent one. The constructor sets swipeRefreshLayout and recyclerView
 * to the same objects as swipeRefresh and recycler, so either name in each pair drives one view.
 * bind casts the root to LinearLayout.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mylaps.eventapp.granfondohincapieseries.R;

/**
 * Binding of fragment_search_events: back, the search input, the results with pull to refresh and the scroll-to-top button.
 */
public final class FragmentSearchEventsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialButton back;

    @NonNull
    public final EditText searchBarInput;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final FloatingActionButton scrollToTopButton;

    /** The same view as {@link #swipeRefresh}. */
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    /** The same view as {@link #recycler}. */
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Takes only five children; the two alias fields are filled from swipeRefresh and recycler,
     * not from lookups of their own.
     */
    public FragmentSearchEventsBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton back, @NonNull EditText searchBarInput, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull RecyclerView recycler, @NonNull FloatingActionButton scrollToTopButton) {
        this.rootView = rootView;
        this.back = back;
        this.searchBarInput = searchBarInput;
        this.swipeRefresh = swipeRefresh;
        this.recycler = recycler;
        this.scrollToTopButton = scrollToTopButton;
        // No id is looked up under the alias names, so the layout needs only the swipeRefresh and
        // recycler ids for these fields.
        this.swipeRefreshLayout = swipeRefresh;
        this.recyclerView = recycler;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSearchEventsBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so no container layout parameters and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSearchEventsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout parameters; attaching happens on the next lines and
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_search_events, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view of the layout that is missing. */
    @NonNull
    public static FragmentSearchEventsBinding bind(@NonNull View rootView) {
        // Records the id being looked up so that a break leaves the missing id here.
        int id;
        // Breaking out of this block skips the return and reaches the throw below.
        missingId: {
            // The lookup order sets which view is reported: if searchBarInput and
            // scrollToTopButton are both absent, the message names searchBarInput.
            id = R.id.back;
            MaterialButton back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.searchBarInput;
            EditText searchBarInput = ViewBindings.findChildViewById(rootView, id);
            if (searchBarInput == null) {
                break missingId;
            }

            id = R.id.swipeRefresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }

            id = R.id.recycler;
            RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }

            id = R.id.scrollToTopButton;
            FloatingActionButton scrollToTopButton = ViewBindings.findChildViewById(rootView, id);
            if (scrollToTopButton == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout.
            return new FragmentSearchEventsBinding((LinearLayout) rootView, back, searchBarInput, swipeRefresh, recycler, scrollToTopButton);
        }
        // Converts the numeric id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
