/*
 * Binds item_load_next, whose root view is itself the MaterialButton, so there are no child views
 * to look up.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.button.MaterialButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mylaps.eventapp.granfondohincapieseries.R;

/**
 * Binding of item_load_next: the button at the end of the updates list that loads the next page.
 */
public final class ItemLoadNextBinding implements ViewBinding {
    public final MaterialButton rootView;

    public ItemLoadNextBinding(MaterialButton rootView) {
        this.rootView = rootView;
    }

    @Override
    public MaterialButton getRoot() {
        return rootView;
    }

    public static ItemLoadNextBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemLoadNextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent supplies only layout params; the optional add follows.
        View root = inflater.inflate(R.layout.item_load_next, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * No lookups happen here: bind only casts the root. When the root is not a MaterialButton it
     * throws ClassCastException rather than the missing-view NullPointerException.
     */
    public static ItemLoadNextBinding bind(View rootView) {
        return new ItemLoadNextBinding((MaterialButton) rootView);
    }
}
