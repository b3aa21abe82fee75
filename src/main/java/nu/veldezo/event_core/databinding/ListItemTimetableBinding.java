/*
 * Binds one timetable row: a LinearLayout with title, time and description texts. Both inflate
 * overloads end in bind. bind finds description, time and title in that order and throws naming
 * the first id it did not find.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mylaps.eventapp.granfondohincapieseries.R;

/**
 * Binding of list_item_timetable: one program item.
 */
public final class ListItemTimetableBinding implements ViewBinding {
    /**
     * rootView is public, and getRoot returns it as a plain View.
     */
    public final LinearLayout rootView;
    public final TextView description;
    public final TextView time;
    public final TextView title;

    public ListItemTimetableBinding(LinearLayout rootView, TextView description, TextView time, TextView title) {
        this.rootView = rootView;
        this.description = description;
        this.time = time;
        this.title = title;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ListItemTimetableBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The false lets the parent supply layout params without attaching; attachToParent true needs
     * a non-null parent.
     */
    public static ListItemTimetableBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.list_item_timetable, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ListItemTimetableBinding bind(View rootView) {
        int id;
        // The lookup order is description, time, title. If time and title are both missing, the
        // message names time.
        missingId: {
            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }
            id = R.id.time;
            TextView time = ViewBindings.findChildViewById(rootView, id);
            if (time == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            // The cast runs after the three lookups, so a root of another type throws
            // ClassCastException only once every text is found.
            return new ListItemTimetableBinding((LinearLayout) rootView, description, time, title);
        }
        // id is still the lookup that returned null, and its full resource name ends the message.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
