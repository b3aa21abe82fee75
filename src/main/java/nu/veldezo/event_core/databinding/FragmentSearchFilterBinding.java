/*
 * Holds the three views of the search filter layout: a text input, a clear button and the list of
 * matching options. inflate creates the layout and passes the root to bind, which finds the
 * children in the order searchInput, clearButton, recyclerView and throws naming the first one
 * missing. The root is cast to LinearLayout, so the layout must start with one.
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
import com.google.android.material.button.MaterialButton;
import com.mylaps.eventapp.granfondohincapieseries.R;

/**
 * Binding of fragment_search_filter: the search input, the clear button and the options found.
 */
public final class FragmentSearchFilterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText searchInput;

    @NonNull
    public final MaterialButton clearButton;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Stores the views without checking them; bind is the method that ensures each was found.
     */
    public FragmentSearchFilterBinding(@NonNull LinearLayout rootView, @NonNull EditText searchInput, @NonNull MaterialButton clearButton, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.searchInput = searchInput;
        this.clearButton = clearButton;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSearchFilterBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the root is neither given container layout parameters nor attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSearchFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters; the explicit addView below needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_search_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view of the layout that is missing. */
    @NonNull
    public static FragmentSearchFilterBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break it names the view that was not
        // found.
        int id;
        missingId: {
            // If clearButton and recyclerView are both absent, only clearButton is reported,
            // because lookups stop at the first null.
            id = R.id.searchInput;
            EditText searchInput = ViewBindings.findChildViewById(rootView, id);
            if (searchInput == null) {
                break missingId;
            }

            id = R.id.clearButton;
            MaterialButton clearButton = ViewBindings.findChildViewById(rootView, id);
            if (clearButton == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout.
            return new FragmentSearchFilterBinding((LinearLayout) rootView, searchInput, clearButton, recyclerView);
        }
        // Resolves the id to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
