/*
 * Builds the binding for item_featured, a MaterialCardView root with a title TextView, either by
 * inflating the layout or by binding an existing view tree.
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
 * Binding of item_featured: one featured update card.
 */
public final class ItemFeaturedBinding implements ViewBinding {
    public final MaterialCardView rootView;
    /**
     * Looked up by R.id.title under the card in bind; never null in a binding that bind returns.
     */
    public final TextView title;

    public ItemFeaturedBinding(MaterialCardView rootView, TextView title) {
        this.rootView = rootView;
        this.title = title;
    }

    @Override
    public MaterialCardView getRoot() {
        return rootView;
    }

    public static ItemFeaturedBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemFeaturedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that the flag controls the add below; true with a null parent
        // fails at addView.
        View root = inflater.inflate(R.layout.item_featured, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemFeaturedBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            // The cast throws ClassCastException when the given root is not a MaterialCardView,
            // even if a title child exists.
            return new ItemFeaturedBinding((MaterialCardView) rootView, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
