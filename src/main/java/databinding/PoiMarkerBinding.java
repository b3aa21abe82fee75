/*
 * Wraps a POI map marker's layout: inflate builds it, and bind finds the background and icon
 * images under the FrameLayout root, throwing NullPointerException that names the first one
 * absent. Unlike the other bindings here, the root is a public field named root, so callers can
 * reach it directly as well as through getRoot.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mylaps.eventapp.granfondohincapieseries.R;

/**
 * Binding of marker_poi: a POI's map marker, its icon on a pin-shaped background.
 */
public final class PoiMarkerBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final ImageView background;

    @NonNull
    public final ImageView icon;

    public PoiMarkerBinding(@NonNull FrameLayout root, @NonNull ImageView background, @NonNull ImageView icon) {
        this.root = root;
        this.background = background;
        this.icon = icon;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static PoiMarkerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PoiMarkerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, taking parent's layout params when a parent is given; it is
        // attached below only when asked, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.marker_poi, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view of the layout that is missing. */
    @NonNull
    public static PoiMarkerBinding bind(@NonNull View rootView) {
        int id;
        // The background is checked before the icon, so if both are missing the error names the
        // background.
        missingId: {
            id = R.id.background;
            ImageView background = ViewBindings.findChildViewById(rootView, id);
            if (background == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            // A root that is not a FrameLayout fails here with ClassCastException.
            return new PoiMarkerBinding((FrameLayout) rootView, background, icon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
