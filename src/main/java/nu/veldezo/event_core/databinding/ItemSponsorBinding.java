/*
 * Wraps the item_sponsor card layout and exposes its logo image and name text. inflate passes
 * through to bind, which requires both views under the card root and otherwise throws
 * NullPointerException with the missing view's resource name.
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
 * Binding of item_sponsor: one sponsor (logo and name).
 */
public final class ItemSponsorBinding implements ViewBinding {
    public final MaterialCardView rootView;
    public final ImageView logo;
    public final TextView name;

    public ItemSponsorBinding(MaterialCardView rootView, ImageView logo, TextView name) {
        this.rootView = rootView;
        this.logo = logo;
        this.name = name;
    }

    @Override
    public MaterialCardView getRoot() {
        return rootView;
    }

    public static ItemSponsorBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's XML layout_ attributes are not turned into layout params
        // until it is added to a parent.
        return inflate(inflater, null, false);
    }

    public static ItemSponsorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_sponsor, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemSponsorBinding bind(View rootView) {
        int id;
        missingId: {
            // logo is checked before name, so if both are missing the exception names logo.
            id = R.id.logo;
            ImageView logo = ViewBindings.findChildViewById(rootView, id);
            if (logo == null) {
                break missingId;
            }
            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }
            // The binding keeps references only; nothing in this class sets text or images on logo
            // and name.
            return new ItemSponsorBinding((MaterialCardView) rootView, logo, name);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
