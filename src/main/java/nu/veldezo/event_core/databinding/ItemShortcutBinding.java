/*
 * Wraps the item_shortcut layout, whose root is a MaterialCardView, and exposes its single name
 * text view. Both inflate overloads end in bind, which looks up the name by ID and throws
 * NullPointerException with the resource name if it is absent.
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
 * Binding of item_shortcut: one shortcut (widget) card.
 */
public final class ItemShortcutBinding implements ViewBinding {
    public final MaterialCardView rootView;
    public final TextView name;

    public ItemShortcutBinding(MaterialCardView rootView, TextView name) {
        this.rootView = rootView;
        this.name = name;
    }

    @Override
    public MaterialCardView getRoot() {
        return rootView;
    }

    public static ItemShortcutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemShortcutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_shortcut, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemShortcutBinding bind(View rootView) {
        int id;
        missingId: {
            // Only one view is required here, so the labelled block has a single break; falling
            // out of it means the name lookup failed.
            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }
            // The cast throws ClassCastException if rootView is not a MaterialCardView, for
            // instance when bind is given the root of another layout.
            return new ItemShortcutBinding((MaterialCardView) rootView, name);
        }
        // getResourceName turns the integer ID into its package:id/name text for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
