/*
 * Wraps item_update_partners, whose root is itself a RecyclerView, so the binding holds just that
 * view and bind needs no child lookups.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mylaps.eventapp.granfondohincapieseries.R;

/**
 * Binding of item_update_partners: the horizontal sponsor row of a partners update.
 */
public final class ItemUpdatePartnersBinding implements ViewBinding {
    public final RecyclerView rootView;

    public ItemUpdatePartnersBinding(RecyclerView rootView) {
        this.rootView = rootView;
    }

    @Override
    public RecyclerView getRoot() {
        return rootView;
    }

    public static ItemUpdatePartnersBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemUpdatePartnersBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only; attachToParent decides below whether the view is
        // added to it.
        View root = inflater.inflate(R.layout.item_update_partners, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemUpdatePartnersBinding bind(View rootView) {
        // There is no missing-view check here; the one requirement is the cast, which throws
        // ClassCastException if rootView is not a RecyclerView.
        return new ItemUpdatePartnersBinding((RecyclerView) rootView);
    }
}
