/*
 * Wraps item_participants_load_next, a FrameLayout root with a single ProgressBar, and offers the
 * usual inflate and bind entry points.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mylaps.eventapp.granfondohincapieseries.R;

/**
 * Binding of item_participants_load_next: the last row of a participants list while a next page can be loaded.
 */
public final class ItemParticipantsLoadNextBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * The spinner found by R.id.progress, and the only child this binding exposes.
     */
    @NonNull
    public final ProgressBar progress;

    public ItemParticipantsLoadNextBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar progress) {
        this.rootView = rootView;
        this.progress = progress;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemParticipantsLoadNextBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout params declared on the root in XML are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemParticipantsLoadNextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is applied by hand after inflating, so a true flag with a null parent
        // fails at addView.
        View root = inflater.inflate(R.layout.item_participants_load_next, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view of the layout that is missing. */
    @NonNull
    public static ItemParticipantsLoadNextBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is set before the lookup so that, if the break runs, the message below names
            // R.id.progress.
            id = R.id.progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            // The cast of the root throws ClassCastException if it is not a FrameLayout.
            return new ItemParticipantsLoadNextBinding((FrameLayout) rootView, progress);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
