/*
 * Binds item_ranking_type, where the root view is the Chip, and exposes that Chip through two
 * fields.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.chip.Chip;
import com.mylaps.eventapp.granfondohincapieseries.R;

/**
 * Binding of item_ranking_type: one ranking in the ranking picker (chip is the root).
 */
public final class ItemRankingTypeBinding implements ViewBinding {
    public final Chip rootView;
    /**
     * The same object as rootView, set from it in the constructor, so changes through either field
     * affect one Chip.
     */
    public final Chip chip;

    public ItemRankingTypeBinding(Chip rootView) {
        this.rootView = rootView;
        this.chip = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ItemRankingTypeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemRankingTypeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached; joining the parent is left to the flag below.
        View root = inflater.inflate(R.layout.item_ranking_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemRankingTypeBinding bind(View rootView) {
        // Only casts the root and looks up no child, so a root that is not a Chip throws
        // ClassCastException.
        return new ItemRankingTypeBinding((Chip) rootView);
    }
}
