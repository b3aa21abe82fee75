/*
 * Wraps a settings section header, whose layout is a single TextView. The root is also the title,
 * so bind does no lookups and cannot report a missing view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mylaps.eventapp.granfondohincapieseries.R;

/**
 * Binding of item_settings_header: the title of a section of the settings list.
 */
public final class ItemSettingsHeaderBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    /**
     * The same TextView as the root.
     */
    @NonNull
    public final TextView title;

    public ItemSettingsHeaderBinding(@NonNull TextView rootView, @NonNull TextView title) {
        this.rootView = rootView;
        this.title = title;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSettingsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSettingsHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached with parent's layout params; attached below only when asked, which
        // then needs a non-null parent.
        View root = inflater.inflate(R.layout.item_settings_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view of the layout that is missing. */
    @NonNull
    public static ItemSettingsHeaderBinding bind(@NonNull View rootView) {
        // The root is the title. A layout whose root is not a TextView fails here with
        // ClassCastException, not NullPointerException.
        TextView title = (TextView) rootView;
        return new ItemSettingsHeaderBinding((TextView) rootView, title);
    }
}
