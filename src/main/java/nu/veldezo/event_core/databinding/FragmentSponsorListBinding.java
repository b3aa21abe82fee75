/*
 * Connects the fragment_sponsor_list layout to typed fields. inflate builds the view tree without
 * attaching it, adds it to the parent only on request, and passes the root to bind. bind searches
 * beneath the root for the recycler, the loader and the title, in that order. It either returns a
 * binding that holds all three views with the root typed as a FrameLayout, or it throws and names
 * the first id it could not find. The fields are final and set once by the constructor, so a
 * binding refers to one view tree for its whole life.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mylaps.eventapp.granfondohincapieseries.R;

/**
 * Binding of fragment_sponsor_list: the sponsor sheet's title, its categories and its loader.
 */
public final class FragmentSponsorListBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final RecyclerView categoryRecycler;
    public final ProgressBar loader;
    public final TextView title;

    public FragmentSponsorListBinding(FrameLayout rootView, RecyclerView categoryRecycler, ProgressBar loader, TextView title) {
        this.rootView = rootView;
        this.categoryRecycler = categoryRecycler;
        this.loader = loader;
        this.title = title;
    }

    /**
     * Returns the root typed as FrameLayout, so callers need no cast.
     */
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * This class has no single-argument overload, so callers always pass parent and
     * attachToParent. Inflating with attachToRoot false still lets the inflater use parent to
     * build the root's layout params. parent must be non-null whenever attachToParent is true,
     * because addView is called on it directly.
     */
    public static FragmentSponsorListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_sponsor_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentSponsorListBinding bind(View rootView) {
        int id;
        // Each step stores the id before its lookup, so after a break the id names the view that
        // was missing. For example, if the loader is absent, the recycler lookup succeeds, the
        // block breaks with R.id.loader, and the title is never searched.
        missingId: {
            id = R.id.categoryRecycler;
            RecyclerView categoryRecycler = ViewBindings.findChildViewById(rootView, id);
            if (categoryRecycler == null) {
                break missingId;
            }
            id = R.id.loader;
            ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
            if (loader == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            // The cast assumes the layout's root is a FrameLayout. Any other root type fails here
            // with ClassCastException instead of the missing-view error.
            return new FragmentSponsorListBinding((FrameLayout) rootView, categoryRecycler, loader, title);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message.
        // This local String shares its name with the label without conflict, because labels have
        // their own namespace.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
