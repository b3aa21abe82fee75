/*
 * Binds item_ranking_filter: a LinearLayout root, a name TextView and a values ChipGroup.
 * Inflation and binding both end in bind, which checks name before values and throws naming
 * whichever is absent first.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.chip.ChipGroup;
import com.mylaps.eventapp.granfondohincapieseries.R;

/**
 * Binding of item_ranking_filter: one filter with its values.
 */
public final class ItemRankingFilterBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView name;
    public final ChipGroup values;

    public ItemRankingFilterBinding(LinearLayout rootView, TextView name, ChipGroup values) {
        this.rootView = rootView;
        this.name = name;
        this.values = values;
    }

    /**
     * Returns the LinearLayout typed as View; rootView is public for callers that need the
     * narrower type.
     */
    @Override
    public View getRoot() {
        return rootView;
    }

    public static ItemRankingFilterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemRankingFilterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the add below happens only on request; a true flag with a null
        // parent fails at addView.
        View root = inflater.inflate(R.layout.item_ranking_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemRankingFilterBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }
            // Reached only after name was found, so a failure here reports R.id.values.
            id = R.id.values;
            ChipGroup values = ViewBindings.findChildViewById(rootView, id);
            if (values == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the root is not a LinearLayout.
            return new ItemRankingFilterBinding((LinearLayout) rootView, name, values);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
