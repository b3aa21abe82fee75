/*
 * Binds the participant search screen: a back button, a query field, a pull-to-refresh container
 * around a results list, and a scroll-to-top button. inflate builds the layout and calls bind,
 * which finds the five children in order and either constructs the binding or throws naming the
 * first absent child. Unlike the other search screens, the root here is a ConstraintLayout and the
 * back control is an ImageButton, and bind casts the root accordingly.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mylaps.eventapp.granfondohincapieseries.R;

/**
 * Binding of fragment_search_participants: the query field and the paged results with pull to refresh and scroll to top.
 */
public final class FragmentSearchParticipantsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageButton back;

    @NonNull
    public final EditText searchInput;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final FloatingActionButton scrollToTopButton;

    /**
     * Performs no checks; every argument reaching it from bind has already been found non-null.
     */
    public FragmentSearchParticipantsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton back, @NonNull EditText searchInput, @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView, @NonNull FloatingActionButton scrollToTopButton) {
        this.rootView = rootView;
        this.back = back;
        this.searchInput = searchInput;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.scrollToTopButton = scrollToTopButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSearchParticipantsBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so no container layout parameters and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSearchParticipantsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with the parent only for layout parameters; when attachToParent is true the
        // parent must be non-null for the addView that follows.
        View root = inflater.inflate(R.layout.fragment_search_participants, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view of the layout that is missing. */
    @NonNull
    public static FragmentSearchParticipantsBinding bind(@NonNull View rootView) {
        // Tracks the id of the current lookup; after a break it is the id of the missing view.
        int id;
        // A break jumps past the return to the throw; only a full set of found views reaches the
        // constructor.
        missingId: {
            // Order matters for the message: with refreshLayout and scrollToTopButton both absent,
            // refreshLayout is named.
            id = R.id.back;
            ImageButton back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.searchInput;
            EditText searchInput = ViewBindings.findChildViewById(rootView, id);
            if (searchInput == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.scrollToTopButton;
            FloatingActionButton scrollToTopButton = ViewBindings.findChildViewById(rootView, id);
            if (scrollToTopButton == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a ConstraintLayout.
            return new FragmentSearchParticipantsBinding((ConstraintLayout) rootView, back, searchInput, refreshLayout, recyclerView, scrollToTopButton);
        }
        // Turns the id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
