/*
 * Finds the views of the saved events layout once and keeps them in final fields, so callers reach
 * them without searching the tree again. inflate builds the layout and hands the root to bind; a
 * caller may also pass an existing root to bind directly. bind looks up each required child in a
 * fixed order and either builds the binding or throws. The constructor points eventsAmount at the
 * same object as amountText, so a change through either field changes one text view. The root must
 * be a LinearLayout, because bind casts it to one.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.mylaps.eventapp.granfondohincapieseries.R;

/**
 * Binding of fragment_saved_events: the number of saved events, the list with pull to refresh and the empty state with its button.
 */
public final class FragmentSavedEventsBinding implements ViewBinding {
    /**
     * Returned by getRoot, which is the only way to reach it from outside.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView amountText;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final LinearLayout emptyState;

    @NonNull
    public final FrameLayout emptyStateImageContainer;

    @NonNull
    public final MaterialButton emptyStateButton;

    /** The same view as {@link #amountText}. */
    @NonNull
    public final TextView eventsAmount;

    /**
     * Performs no checks of its own; bind is the path that ensures each argument was found in the
     * tree.
     */
    public FragmentSavedEventsBinding(@NonNull LinearLayout rootView, @NonNull TextView amountText, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull RecyclerView recycler, @NonNull LinearLayout emptyState, @NonNull FrameLayout emptyStateImageContainer, @NonNull MaterialButton emptyStateButton) {
        this.rootView = rootView;
        this.amountText = amountText;
        this.swipeRefresh = swipeRefresh;
        this.recycler = recycler;
        this.emptyState = emptyState;
        this.emptyStateImageContainer = emptyStateImageContainer;
        this.emptyStateButton = emptyStateButton;
        this.eventsAmount = amountText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSavedEventsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout parameters from a container and is not attached
        // to anything.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSavedEventsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater take layout parameters from the parent
        // without attaching the root, which is done by hand below; when attachToParent is true,
        // parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.fragment_saved_events, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view of the layout that is missing. */
    @NonNull
    public static FragmentSavedEventsBinding bind(@NonNull View rootView) {
        // Holds the identifier of the lookup in progress, so after a break it names exactly the
        // view that was not found.
        int id;
        // A break leaves this labeled block, skipping the return and reaching the throw; the
        // successful path returns from inside the block.
        missingId: {
            // The order of lookups decides which missing view is reported: if amountText and
            // recycler are both absent, the message names only amountText.
            id = R.id.amountText;
            TextView amountText = ViewBindings.findChildViewById(rootView, id);
            if (amountText == null) {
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

            id = R.id.emptyState;
            LinearLayout emptyState = ViewBindings.findChildViewById(rootView, id);
            if (emptyState == null) {
                break missingId;
            }

            id = R.id.emptyStateImageContainer;
            FrameLayout emptyStateImageContainer = ViewBindings.findChildViewById(rootView, id);
            if (emptyStateImageContainer == null) {
                break missingId;
            }

            id = R.id.emptyStateButton;
            MaterialButton emptyStateButton = ViewBindings.findChildViewById(rootView, id);
            if (emptyStateButton == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout, even when every child
            // was found.
            return new FragmentSavedEventsBinding((LinearLayout) rootView, amountText, swipeRefresh, recycler, emptyState, emptyStateImageContainer, emptyStateButton);
        }
        // Turns the numeric id into its full resource name so the message shows which view is
        // missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
