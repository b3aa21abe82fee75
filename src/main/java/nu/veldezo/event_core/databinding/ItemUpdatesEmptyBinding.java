/*
 * Wraps item_updates_empty, a layout made of one TextView, which is both the root and the only
 * view callers touch.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mylaps.eventapp.granfondohincapieseries.R;

/**
 * Binding of item_updates_empty: the row shown under the updates header when there are no updates.
 */
public final class ItemUpdatesEmptyBinding implements ViewBinding {
    public final TextView rootView;

    public ItemUpdatesEmptyBinding(TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    public TextView getRoot() {
        return rootView;
    }

    public static ItemUpdatesEmptyBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and leaves the view detached.
        return inflate(inflater, null, false);
    }

    public static ItemUpdatesEmptyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_updates_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemUpdatesEmptyBinding bind(View rootView) {
        // There are no child views to find, so the only check is the cast, which throws
        // ClassCastException for a root that is not a TextView.
        return new ItemUpdatesEmptyBinding((TextView) rootView);
    }
}
