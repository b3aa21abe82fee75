/*
 * Binds one list row for a point of interest: a LinearLayout with name, description and distance
 * texts and an icon. bind finds description, distance, icon and name in that order and throws
 * naming the first one missing. Both inflate overloads lead to bind.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mylaps.eventapp.granfondohincapieseries.R;

/**
 * Binding of list_item_poi: one point of interest.
 */
public final class ListItemPoiBinding implements ViewBinding {
    /**
     * rootView is public here, and getRoot returns it as a plain View.
     */
    public final LinearLayout rootView;
    public final TextView description;
    public final TextView distance;
    public final ImageView icon;
    public final TextView name;

    public ListItemPoiBinding(LinearLayout rootView, TextView description, TextView distance, ImageView icon, TextView name) {
        this.rootView = rootView;
        this.description = description;
        this.distance = distance;
        this.icon = icon;
        this.name = name;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ListItemPoiBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A parent with attachToParent false gives the row layout params from that parent without
     * adding it, for a caller that adds rows itself. true needs a non-null parent.
     */
    public static ListItemPoiBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.list_item_poi, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ListItemPoiBinding bind(View rootView) {
        int id;
        // name is looked up last, after icon. If icon and name are both missing, the message names
        // icon.
        missingId: {
            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }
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
            // The root is cast only after all four views are found, so a root of another type
            // throws ClassCastException here.
            return new ListItemPoiBinding((LinearLayout) rootView, description, distance, icon, name);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
