/*
 * Wraps the item_update card, exposing an image and two text views, subtitle and title. inflate
 * builds the view tree and calls bind, which fetches the three views in the order image, subtitle,
 * title; the first absent one ends the search and is the ID named in the NullPointerException.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mylaps.eventapp.granfondohincapieseries.R;

/**
 * Binding of item_update: one update card (event update, participant started or finished, selfie).
 */
public final class ItemUpdateBinding implements ViewBinding {
    public final MaterialCardView rootView;
    public final ImageView image;
    public final TextView subtitle;
    public final TextView title;

    public ItemUpdateBinding(MaterialCardView rootView, ImageView image, TextView subtitle, TextView title) {
        this.rootView = rootView;
        this.image = image;
        this.subtitle = subtitle;
        this.title = title;
    }

    @Override
    public MaterialCardView getRoot() {
        return rootView;
    }

    public static ItemUpdateBinding inflate(LayoutInflater inflater) {
        // No parent means the root's XML layout_ width and height are not applied as layout params
        // at this point.
        return inflate(inflater, null, false);
    }

    public static ItemUpdateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_update, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemUpdateBinding bind(View rootView) {
        int id;
        missingId: {
            // Example: with image present but subtitle missing, id is R.id.subtitle when the break
            // fires, so the message names subtitle and title is never searched.
            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }
            id = R.id.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            // The fields are final, so the three views stay the same for the life of the binding.
            return new ItemUpdateBinding((MaterialCardView) rootView, image, subtitle, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
