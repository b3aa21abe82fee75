/*
 * Connects the item_country_group row layout to a binding. The row's LinearLayout root holds an
 * arrow image and a name text. The three-argument inflate creates the row detached, attaches it
 * only on request, and then calls bind. bind resolves the arrow first and the name second. It
 * returns a binding only if both are found; otherwise it throws naming the first missing id.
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
 * Binding of item_country_group: a continent row of the country list.
 */
public final class ItemCountryGroupBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView arrow;
    public final TextView name;

    public ItemCountryGroupBinding(LinearLayout rootView, ImageView arrow, TextView name) {
        this.rootView = rootView;
        this.arrow = arrow;
        this.name = name;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The only inflate overload. Passing parent with attachToRoot false lets the inflater build
     * the row's layout params from it. parent must be non-null whenever attachToParent is true.
     */
    public static ItemCountryGroupBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_country_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemCountryGroupBinding bind(View rootView) {
        int id;
        // The id is stored before each lookup. For example, if the arrow is missing, the block
        // breaks with R.id.arrow and the name is never searched.
        missingId: {
            id = R.id.arrow;
            ImageView arrow = ViewBindings.findChildViewById(rootView, id);
            if (arrow == null) {
                break missingId;
            }
            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the row's root is not a LinearLayout.
            return new ItemCountryGroupBinding((LinearLayout) rootView, arrow, name);
        }
        // Turns the id left by the failed step into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
