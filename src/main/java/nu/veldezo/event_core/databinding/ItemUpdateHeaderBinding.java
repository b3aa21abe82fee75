/*
 * Wraps item_update_header, a LinearLayout holding a title and a seeAll text view. bind looks up
 * seeAll before title and throws NullPointerException with the resource name of the first missing
 * one; otherwise it returns a binding holding both.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mylaps.eventapp.granfondohincapieseries.R;

/**
 * Binding of item_update_header: a section title of the updates list with its "see all" link.
 */
public final class ItemUpdateHeaderBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView seeAll;
    public final TextView title;

    public ItemUpdateHeaderBinding(LinearLayout rootView, TextView seeAll, TextView title) {
        this.rootView = rootView;
        this.seeAll = seeAll;
        this.title = title;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemUpdateHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemUpdateHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent only provides layout params here; the view is added below if attachToParent is
        // set.
        View root = inflater.inflate(R.layout.item_update_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemUpdateHeaderBinding bind(View rootView) {
        int id;
        missingId: {
            // seeAll is searched first, so it is the one named when both views are missing.
            id = R.id.seeAll;
            TextView seeAll = ViewBindings.findChildViewById(rootView, id);
            if (seeAll == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            // The cast to LinearLayout throws ClassCastException if the root is a different view
            // type.
            return new ItemUpdateHeaderBinding((LinearLayout) rootView, seeAll, title);
        }
        // Only reached through a break; getResourceName gives the ID as package:id/name text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
