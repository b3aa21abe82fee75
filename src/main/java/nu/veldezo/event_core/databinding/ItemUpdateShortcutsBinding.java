/*
 * Wraps item_update_shortcuts, a layout made of a single RecyclerView, which serves as both the
 * root and the only view the binding exposes.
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
 * Binding of item_update_shortcuts: the horizontal shortcut row of the updates list.
 */
public final class ItemUpdateShortcutsBinding implements ViewBinding {
    public final RecyclerView rootView;

    public ItemUpdateShortcutsBinding(RecyclerView rootView) {
        this.rootView = rootView;
    }

    @Override
    public RecyclerView getRoot() {
        return rootView;
    }

    public static ItemUpdateShortcutsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemUpdateShortcutsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the returned view is the RecyclerView itself; with
        // attachToRoot true the inflater would return parent instead.
        View root = inflater.inflate(R.layout.item_update_shortcuts, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemUpdateShortcutsBinding bind(View rootView) {
        // The only requirement is the root's type: a view that is not a RecyclerView makes the
        // cast throw ClassCastException.
        return new ItemUpdateShortcutsBinding((RecyclerView) rootView);
    }
}
