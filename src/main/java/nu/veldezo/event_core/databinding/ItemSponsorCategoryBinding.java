/*
 * Wraps the item_sponsor_category layout: a LinearLayout root holding a category name and a
 * RecyclerView for that category's sponsors. It offers only the three-argument inflate, so callers
 * always pass a parent argument, which may be null when attachToParent is false. bind requires
 * both child views and throws NullPointerException naming the first one absent.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mylaps.eventapp.granfondohincapieseries.R;

/**
 * Binding of item_sponsor_category: a category's name and its sponsors.
 */
public final class ItemSponsorCategoryBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView name;
    public final RecyclerView sponsorRecycler;

    public ItemSponsorCategoryBinding(LinearLayout rootView, TextView name, RecyclerView sponsorRecycler) {
        this.rootView = rootView;
        this.name = name;
        this.sponsorRecycler = sponsorRecycler;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemSponsorCategoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout params here; adding to it happens below, so
        // attachToParent alone decides whether the view is attached.
        View root = inflater.inflate(R.layout.item_sponsor_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemSponsorCategoryBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }
            id = R.id.sponsorRecycler;
            // The RecyclerView is returned as found; no adapter or layout manager is set in this
            // class, so the caller sets them before it can show sponsors.
            RecyclerView sponsorRecycler = ViewBindings.findChildViewById(rootView, id);
            if (sponsorRecycler == null) {
                break missingId;
            }
            return new ItemSponsorCategoryBinding((LinearLayout) rootView, name, sponsorRecycler);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
