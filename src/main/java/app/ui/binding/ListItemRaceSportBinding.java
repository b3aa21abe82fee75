/*
 * Gives typed access to the three child views of a race list row, rooted at a ConstraintLayout:
 * inflate builds the row and bind finds distance, icon and name in that order, throwing for the
 * first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mylaps.eventapp.granfondohincapieseries.R;

/**
 * Binding of list_item_race_sport: a race with its sport icon, name and distance.
 */
public final class ListItemRaceSportBinding implements ViewBinding {
    /**
     * Public and typed ConstraintLayout, while getRoot returns it only as a plain View.
     */
    public final ConstraintLayout rootView;
    public final TextView distance;
    public final ImageView icon;
    public final TextView name;

    public ListItemRaceSportBinding(ConstraintLayout rootView, TextView distance, ImageView icon, TextView name) {
        this.rootView = rootView;
        this.distance = distance;
        this.icon = icon;
        this.name = name;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ListItemRaceSportBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ListItemRaceSportBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Returns the row's own root, since attachToRoot is false; a non-null parent only
        // contributes layout params.
        View root = inflater.inflate(R.layout.list_item_race_sport, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ListItemRaceSportBinding bind(View rootView) {
        int id;
        // If distance is found but icon is not, id is R.id.icon at the break and the message ends
        // in id/icon.
        missingId: {
            id = R.id.distance;
            TextView distance = ViewBindings.findChildViewById(rootView, id);
            if (distance == null) {
                break missingId;
            }
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }
            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }
            // Throws ClassCastException if the row root is not a ConstraintLayout.
            return new ListItemRaceSportBinding((ConstraintLayout) rootView, distance, icon, name);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
