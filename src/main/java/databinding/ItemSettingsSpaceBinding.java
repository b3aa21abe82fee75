/*
 * Wraps the spacer item of the settings list, a layout with no required child views. bind only
 * wraps the root, so it never throws for a missing view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mylaps.eventapp.granfondohincapieseries.R;

/**
 * Binding of item_settings_space: room between sections of the settings list.
 */
public final class ItemSettingsSpaceBinding implements ViewBinding {
    /**
     * Any kind of View, since the spacer's root type is not narrowed.
     */
    @NonNull
    private final View rootView;

    public ItemSettingsSpaceBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSettingsSpaceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSettingsSpaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached with parent's layout params; addView below attaches it only when
        // asked, and parent must then be non-null.
        View root = inflater.inflate(R.layout.item_settings_space, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view of the layout that is missing. */
    @NonNull
    public static ItemSettingsSpaceBinding bind(@NonNull View rootView) {
        return new ItemSettingsSpaceBinding((View) rootView);
    }
}
