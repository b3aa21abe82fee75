/*
 * Connects the item_country_count row layout to a binding. The row's FrameLayout root holds one
 * TextView for the name. The three-argument inflate creates the row detached, attaches it only on
 * request, and passes it to bind. bind returns a binding or throws naming the id of the missing
 * name view.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mylaps.eventapp.granfondohincapieseries.R;

/**
 * Binding of item_country_count: a country row of the country list.
 */
public final class ItemCountryCountBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final TextView name;

    public ItemCountryCountBinding(FrameLayout rootView, TextView name) {
        this.rootView = rootView;
        this.name = name;
    }

    /**
     * Returns the root typed as FrameLayout, so callers need no cast.
     */
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * The only inflate overload. parent must be non-null whenever attachToParent is true, because
     * addView is called on it.
     */
    public static ItemCountryCountBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_country_count, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemCountryCountBinding bind(View rootView) {
        int id;
        // The name is the only view looked up, so it is the only id that can be reported as
        // missing.
        missingId: {
            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the row's root is not a FrameLayout.
            return new ItemCountryCountBinding((FrameLayout) rootView, name);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
