/*
 * Wraps layout_follow_pin_indicator, a LinearLayout whose child container LinearLayout is the only
 * view looked up by ID. inflate passes the inflated root to bind, which requires container and
 * otherwise throws NullPointerException naming it.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mylaps.eventapp.granfondohincapieseries.R;

/**
 * Binding of layout_follow_pin_indicator: one dot per pin digit; container holds the dots.
 */
public final class LayoutFollowPinIndicatorBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout container;

    /** The same view as {@link #getRoot()}. */
    @NonNull
    public final LinearLayout root;

    public LayoutFollowPinIndicatorBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container) {
        this.rootView = rootView;
        this.container = container;
        // Assigned from the same parameter as rootView, and both are final, so the two fields
        // cannot diverge.
        this.root = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutFollowPinIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutFollowPinIndicatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false gives the root layout params matching parent's
        // type without attaching it.
        View root = inflater.inflate(R.layout.layout_follow_pin_indicator, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view of the layout that is missing. */
    @NonNull
    public static LayoutFollowPinIndicatorBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // container is the only required child, so this is the only ID the exception can name.
            id = R.id.container;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout; otherwise it throws
            // ClassCastException.
            return new LayoutFollowPinIndicatorBinding((LinearLayout) rootView, container);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
