/*
 * Wraps the settings list layout, whose FrameLayout root holds a back button, a RecyclerView and a
 * loading overlay with its progress bar. Every inflate path ends in bind, which resolves the four
 * views by id in a fixed order and returns a binding only when all four are present. A missing
 * view leaves the labelled block early, and the id last stored names it in the thrown exception.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mylaps.eventapp.granfondohincapieseries.R;

/**
 * Binding of fragment_settings: the settings list with back and the loading overlay.
 */
public final class FragmentSettingsBinding implements ViewBinding {
    /**
     * The same object bind received, returned by getRoot typed as FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageButton back;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final FrameLayout loadingOverlay;

    @NonNull
    public final ProgressBar loadingIndicator;

    public FragmentSettingsBinding(@NonNull FrameLayout rootView, @NonNull ImageButton back, @NonNull RecyclerView recycler, @NonNull FrameLayout loadingOverlay, @NonNull ProgressBar loadingIndicator) {
        this.rootView = rootView;
        this.back = back;
        this.recycler = recycler;
        this.loadingOverlay = loadingOverlay;
        this.loadingIndicator = loadingIndicator;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root is neither attached nor given a container's layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is always inflated unattached; it is added to parent below only when
        // attachToParent is true, which then requires parent to be non-null.
        View root = inflater.inflate(R.layout.fragment_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view of the layout that is missing. */
    @NonNull
    public static FragmentSettingsBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching; the first null result breaks here past the
        // constructor call, with id left at the failed view.
        missingId: {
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

            id = R.id.loadingOverlay;
            FrameLayout loadingOverlay = ViewBindings.findChildViewById(rootView, id);
            if (loadingOverlay == null) {
                break missingId;
            }

            id = R.id.loadingIndicator;
            ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
            if (loadingIndicator == null) {
                break missingId;
            }

            return new FragmentSettingsBinding((FrameLayout) rootView, back, recycler, loadingOverlay, loadingIndicator);
        }
        // For example, if loadingOverlay is absent, back and recycler were found, id holds
        // R.id.loadingOverlay, and its full resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
