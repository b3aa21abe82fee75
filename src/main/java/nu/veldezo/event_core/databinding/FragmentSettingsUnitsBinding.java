/*
 * Binds the units settings layout, a back button over a RecyclerView, to typed fields. inflate
 * loads the layout and passes its root to bind, which requires both children before it builds the
 * instance.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mylaps.eventapp.granfondohincapieseries.R;

/**
 * Binding of fragment_settings_units: the units screen: back and the units to pick from.
 */
public final class FragmentSettingsUnitsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton back;

    /**
     * Only the view is held; this class sets no adapter, layout manager or items on it.
     */
    @NonNull
    public final RecyclerView recycler;

    public FragmentSettingsUnitsBinding(@NonNull LinearLayout rootView, @NonNull ImageButton back, @NonNull RecyclerView recycler) {
        this.rootView = rootView;
        this.back = back;
        this.recycler = recycler;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSettingsUnitsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater cannot build layout params for the root from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSettingsUnitsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout root itself, which bind needs;
        // attaching happens below.
        View root = inflater.inflate(R.layout.fragment_settings_units, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view of the layout that is missing. */
    @NonNull
    public static FragmentSettingsUnitsBinding bind(@NonNull View rootView) {
        int id;
        // id is assigned before each lookup, so on a break it names the view that was not found.
        // For example, if back is present and recycler is missing, the message names recycler.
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

            // Throws ClassCastException if the layout's root is not a LinearLayout.
            return new FragmentSettingsUnitsBinding((LinearLayout) rootView, back, recycler);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
