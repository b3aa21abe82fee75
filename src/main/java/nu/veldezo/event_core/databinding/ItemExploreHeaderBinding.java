/*
 * Binds the item_explore_header layout, a MaterialCardView root with one title TextView. Both
 * inflate overloads end in bind, which throws when the title is absent.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mylaps.eventapp.granfondohincapieseries.R;

/**
 * Binding of item_explore_header: the explore page's header component.
 */
public final class ItemExploreHeaderBinding implements ViewBinding {
    /**
     * Public as well as returned by getRoot, so callers can reach the card either way.
     */
    public final MaterialCardView rootView;
    public final TextView title;

    public ItemExploreHeaderBinding(MaterialCardView rootView, TextView title) {
        this.rootView = rootView;
        this.title = title;
    }

    @Override
    public MaterialCardView getRoot() {
        return rootView;
    }

    public static ItemExploreHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemExploreHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent, if any, only supplies layout params. The view is added to it below only when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.item_explore_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemExploreHeaderBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.title;
            // If no title is found, control leaves the labelled block with id still set to
            // R.id.title, and the exception below names that resource.
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            return new ItemExploreHeaderBinding((MaterialCardView) rootView, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
