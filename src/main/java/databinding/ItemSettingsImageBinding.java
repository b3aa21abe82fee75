/*
 * Wraps the profile picture row of the settings list: inflate builds the layout, and bind finds
 * the image and the divider below the root, throwing NullPointerException that names the first one
 * absent. Like the other settings rows, it keeps its LinearLayout root private behind getRoot.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mylaps.eventapp.granfondohincapieseries.R;

/**
 * Binding of item_settings_image: the profile picture row of the settings list.
 */
public final class ItemSettingsImageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView image;

    /**
     * A plain View, so whatever the layout puts under this id is accepted.
     */
    @NonNull
    public final View divider;

    public ItemSettingsImageBinding(@NonNull LinearLayout rootView, @NonNull ImageView image, @NonNull View divider) {
        this.rootView = rootView;
        this.image = image;
        this.divider = divider;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSettingsImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSettingsImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so the root takes parent's layout params; it is attached
        // below only when attachToParent is true, and parent is then required.
        View root = inflater.inflate(R.layout.item_settings_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view of the layout that is missing. */
    @NonNull
    public static ItemSettingsImageBinding bind(@NonNull View rootView) {
        int id;
        // The image is checked before the divider; if both are missing, only the image's id is
        // reported.
        missingId: {
            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            // A root that is not a LinearLayout fails here with ClassCastException.
            return new ItemSettingsImageBinding((LinearLayout) rootView, image, divider);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
