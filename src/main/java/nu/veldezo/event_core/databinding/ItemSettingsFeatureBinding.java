/*
 * Binds item_settings_feature, a LinearLayout root with a name TextView and a SwitchMaterial
 * toggle. Both inflate overloads end in bind, which finds name and then toggle and throws for the
 * first one missing. A binding returned by bind therefore always has both.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.mylaps.eventapp.granfondohincapieseries.R;

/**
 * Binding of item_settings_feature: one feature with its switch.
 */
public final class ItemSettingsFeatureBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView name;

    /**
     * A SwitchMaterial is a CompoundButton, so its on/off state is read and set through isChecked
     * and setChecked.
     */
    @NonNull
    public final SwitchMaterial toggle;

    public ItemSettingsFeatureBinding(@NonNull LinearLayout rootView, @NonNull TextView name, @NonNull SwitchMaterial toggle) {
        this.rootView = rootView;
        this.name = name;
        this.toggle = toggle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSettingsFeatureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSettingsFeatureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, so the parent only supplies layout params; a true flag below then
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.item_settings_feature, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view of the layout that is missing. */
    @NonNull
    public static ItemSettingsFeatureBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup. If only toggle is missing, the break leaves id at
        // R.id.toggle and the message names it.
        missingId: {
            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.toggle;
            SwitchMaterial toggle = ViewBindings.findChildViewById(rootView, id);
            if (toggle == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a LinearLayout.
            return new ItemSettingsFeatureBinding((LinearLayout) rootView, name, toggle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
