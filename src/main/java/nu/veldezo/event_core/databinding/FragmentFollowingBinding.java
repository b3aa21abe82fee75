/*
 * Holds typed references to the views of the following screen, with the empty state wrapped as a
 * nested binding over its included layout. The inflate overloads inflate the layout and call bind.
 * bind finds each required view by id in layout order and either builds the binding or throws,
 * naming the first missing id.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mylaps.eventapp.granfondohincapieseries.R;

/**
 * Binding of fragment_following: the followed participants with pull to refresh, the close, add and scan buttons.
 */
public final class FragmentFollowingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageButton close;

    @NonNull
    public final ImageButton addButton;

    @NonNull
    public final ImageButton scanQrButton;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final NestedScrollView scrollContainer;

    @NonNull
    public final RecyclerView recycler;

    /**
     * Nested binding; its fields reach the views of the included empty-state layout.
     */
    @NonNull
    public final LayoutFollowingEmptyStateBinding emptyStateView;

    /** The same view as {@link #swipeRefresh}. */
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    /**
     * swipeRefresh is assigned to both swipeRefresh and swipeRefreshLayout, so the two final
     * fields always name one view.
     */
    public FragmentFollowingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton close, @NonNull ImageButton addButton, @NonNull ImageButton scanQrButton, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull NestedScrollView scrollContainer, @NonNull RecyclerView recycler, @NonNull LayoutFollowingEmptyStateBinding emptyStateView) {
        this.rootView = rootView;
        this.close = close;
        this.addButton = addButton;
        this.scanQrButton = scanQrButton;
        this.swipeRefresh = swipeRefresh;
        this.scrollContainer = scrollContainer;
        this.recycler = recycler;
        this.emptyStateView = emptyStateView;
        this.swipeRefreshLayout = swipeRefresh;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFollowingBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root is attached nowhere and gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFollowingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the layout's root, not parent; the root
        // is then added by hand when asked.
        View root = inflater.inflate(R.layout.fragment_following, parent, false);
        if (attachToParent) {
            // parent must be non-null here when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view of the layout that is missing. */
    @NonNull
    public static FragmentFollowingBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this block with id still set to the id it was searching
        // for.
        missingId: {
            id = R.id.close;
            ImageButton close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.addButton;
            ImageButton addButton = ViewBindings.findChildViewById(rootView, id);
            if (addButton == null) {
                break missingId;
            }

            id = R.id.scanQrButton;
            ImageButton scanQrButton = ViewBindings.findChildViewById(rootView, id);
            if (scanQrButton == null) {
                break missingId;
            }

            id = R.id.swipeRefresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }

            id = R.id.scrollContainer;
            NestedScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
            if (scrollContainer == null) {
                break missingId;
            }

            id = R.id.recycler;
            RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }

            id = R.id.emptyStateView;
            // The empty-state container is first found as a plain View so it is null-checked
            // before being wrapped.
            View emptyStateViewView = ViewBindings.findChildViewById(rootView, id);
            if (emptyStateViewView == null) {
                break missingId;
            }
            // This is the last step before construction, so the nested binding is built only after
            // every other view has been found.
            LayoutFollowingEmptyStateBinding emptyStateView = LayoutFollowingEmptyStateBinding.bind(emptyStateViewView);

            // Requires the root to be a ConstraintLayout; other root types throw
            // ClassCastException.
            return new FragmentFollowingBinding((ConstraintLayout) rootView, close, addButton, scanQrButton, swipeRefresh, scrollContainer, recycler, emptyStateView);
        }
        // For example, if recycler is missing, id holds R.id.recycler at the break and the
        // NullPointerException message ends in id/recycler; emptyStateView is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
