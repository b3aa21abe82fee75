/*
 * Binds the ranking search screen: an arrow image, a back button, a search field, a
 * pull-to-refresh container around the results list, and a scroll-to-top control held as a
 * FrameLayout. inflate builds the layout and calls bind, which resolves six children in a fixed
 * order and throws naming the first one missing. The constructor fills the two alias fields from
 * swipeRefresh and recycler, so they never hold different views. The fields are public and
 * unannotated, and the root is cast to LinearLayout.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mylaps.eventapp.granfondohincapieseries.R;

/**
 * Binding of fragment_search_rankings: search in a ranking. refreshLayout is swipeRefresh and recyclerView is recycler.
 */
public final class FragmentSearchRankingsBinding implements ViewBinding {
    /**
     * Public here, so callers can reach the root directly as well as through getRoot.
     */
    public final LinearLayout rootView;
    public final ImageView arrow;
    public final ImageButton back;
    public final RecyclerView recycler;
    public final FrameLayout scrollToTopButton;
    public final EditText searchBar;
    public final SwipeRefreshLayout swipeRefresh;
    /** Same view as swipeRefresh. */
    public final SwipeRefreshLayout refreshLayout;
    /** Same view as recycler. */
    public final RecyclerView recyclerView;

    /**
     * The nine fields come from seven parameters; the aliases refreshLayout and recyclerView are
     * copied from swipeRefresh and recycler.
     */
    public FragmentSearchRankingsBinding(LinearLayout rootView, ImageView arrow, ImageButton back, RecyclerView recycler, FrameLayout scrollToTopButton, EditText searchBar, SwipeRefreshLayout swipeRefresh) {
        this.rootView = rootView;
        this.arrow = arrow;
        this.back = back;
        this.recycler = recycler;
        this.scrollToTopButton = scrollToTopButton;
        this.searchBar = searchBar;
        this.swipeRefresh = swipeRefresh;
        this.refreshLayout = swipeRefresh;
        this.recyclerView = recycler;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentSearchRankingsBinding inflate(LayoutInflater inflater) {
        // No parent, so no container layout parameters and no attachment.
        return inflate(inflater, null, false);
    }

    public static FragmentSearchRankingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Uses the parent only for layout parameters; the manual addView needs a non-null parent
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_search_rankings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentSearchRankingsBinding bind(View rootView) {
        // Keeps the id of the current lookup for the throw after the block.
        int id;
        missingId: {
            // Lookups run arrow, back, recycler, scrollToTopButton, searchBar, swipeRefresh; with
            // arrow and searchBar both absent, only arrow is reported.
            id = R.id.arrow;
            ImageView arrow = ViewBindings.findChildViewById(rootView, id);
            if (arrow == null) {
                break missingId;
            }
            id = R.id.back;
            ImageButton back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }
            id = R.id.recycler;
            RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }
            id = R.id.scrollToTopButton;
            // The layout's scroll-to-top element is read as a FrameLayout, so it must be a
            // FrameLayout or a subclass of it.
            FrameLayout scrollToTopButton = ViewBindings.findChildViewById(rootView, id);
            if (scrollToTopButton == null) {
                break missingId;
            }
            id = R.id.searchBar;
            EditText searchBar = ViewBindings.findChildViewById(rootView, id);
            if (searchBar == null) {
                break missingId;
            }
            id = R.id.swipeRefresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }
            // Throws ClassCastException if the root is not a LinearLayout.
            return new FragmentSearchRankingsBinding((LinearLayout) rootView, arrow, back, recycler, scrollToTopButton, searchBar, swipeRefresh);
        }
        // Resolves the id to its resource name for the message.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
