/*
 * Wraps a settings row that shows a title and the setting's current value: inflate builds the
 * layout and passes it to bind. bind looks up the title, value and divider under the root, in that
 * order, and throws NullPointerException naming the first one absent. The root LinearLayout is
 * private and reached through getRoot.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mylaps.eventapp.granfondohincapieseries.R;

/**
 * Binding of item_settings_value_button: a button row of the settings list with the setting's value.
 */
public final class ItemSettingsValueButtonBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView value;

    /**
     * A plain View, so any view with this id passes the check.
     */
    @NonNull
    public final View divider;

    public ItemSettingsValueButtonBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull TextView value, @NonNull View divider) {
        this.rootView = rootView;
        this.title = title;
        this.value = value;
        this.divider = divider;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSettingsValueButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSettingsValueButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only lends layout params; attaching happens below by hand when attachToParent is
        // true, and parent must then not be null.
        View root = inflater.inflate(R.layout.item_settings_value_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view of the layout that is missing. */
    @NonNull
    public static ItemSettingsValueButtonBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first stores its id, so a break leaves id naming the first missing view. For
        // example, a layout without a value view reports a name ending in id/value even if the
        // divider is also missing.
        missingId: {
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.value;
            TextView value = ViewBindings.findChildViewById(rootView, id);
            if (value == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a LinearLayout.
            return new ItemSettingsValueButtonBinding((LinearLayout) rootView, title, value, divider);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
