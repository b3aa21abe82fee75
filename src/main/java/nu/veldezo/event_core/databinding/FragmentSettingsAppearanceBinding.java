/*
 * Inflates or wraps the appearance settings layout and exposes its back button and appearance row
 * as fields, so callers never search the view tree themselves. Both inflate overloads end in bind,
 * which finds the two views by id, back first, and builds the object only when both are found.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mylaps.eventapp.granfondohincapieseries.R;
import nu.veldezo.event_core.components.SettingsRow;

/**
 * Binding of fragment_settings_appearance: the appearance screen: back and the appearance row.
 */
public final class FragmentSettingsAppearanceBinding implements ViewBinding {
    /**
     * Private and reached only through getRoot, which narrows the ViewBinding return type to
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton back;

    @NonNull
    public final SettingsRow appearance;

    public FragmentSettingsAppearanceBinding(@NonNull LinearLayout rootView, @NonNull ImageButton back, @NonNull SettingsRow appearance) {
        this.rootView = rootView;
        this.back = back;
        this.appearance = appearance;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSettingsAppearanceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSettingsAppearanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false lets the inflater take layout params from parent without adding the root
        // to it; adding happens next, and only on request.
        View root = inflater.inflate(R.layout.fragment_settings_appearance, parent, false);
        // A true attachToParent needs a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view of the layout that is missing. */
    @NonNull
    public static FragmentSettingsAppearanceBinding bind(@NonNull View rootView) {
        // Holds the id being searched, so when a lookup breaks out of the block it still names the
        // view that was missing.
        int id;
        missingId: {
            id = R.id.back;
            ImageButton back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.appearance;
            SettingsRow appearance = ViewBindings.findChildViewById(rootView, id);
            if (appearance == null) {
                break missingId;
            }

            // The root must itself be a LinearLayout, or this cast throws ClassCastException even
            // though both children were found.
            return new FragmentSettingsAppearanceBinding((LinearLayout) rootView, back, appearance);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
