/*
 * Binds the features settings layout, a back button and a RecyclerView, to typed fields. inflate
 * loads the layout and passes its root to bind, which checks that both children exist before
 * calling the constructor.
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
 * Binding of fragment_settings_features: the features screen: back and one switch per feature.
 */
public final class FragmentSettingsFeaturesBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton back;

    /**
     * Only the list view itself is bound; this class sets no adapter or layout manager on it.
     */
    @NonNull
    public final RecyclerView recycler;

    public FragmentSettingsFeaturesBinding(@NonNull LinearLayout rootView, @NonNull ImageButton back, @NonNull RecyclerView recycler) {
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
    public static FragmentSettingsFeaturesBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout params are not built from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSettingsFeaturesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout root for bind; attaching, when
        // asked, is done separately below.
        View root = inflater.inflate(R.layout.fragment_settings_features, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view of the layout that is missing. */
    @NonNull
    public static FragmentSettingsFeaturesBinding bind(@NonNull View rootView) {
        int id;
        // id is set before every lookup, so a break leaves the failing id in it. For example, if
        // back is found but recycler is not, the message names recycler.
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
            return new FragmentSettingsFeaturesBinding((LinearLayout) rootView, back, recycler);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
