/*
 * Connects fragment_start_number_info_bottom_sheet to typed fields. The root LinearLayout also
 * serves as the container field. Both inflate overloads end in bind, which resolves the
 * description and then the title beneath the root. bind returns a binding only when both views
 * exist; otherwise it throws and names the first absent id.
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
 * Binding of fragment_start_number_info_bottom_sheet: the start-number info sheet (container is the root).
 */
public final class FragmentStartNumberInfoBottomSheetBinding implements ViewBinding {
    public final LinearLayout rootView;
    /**
     * This is the same object as rootView. The constructor takes it from the root, and bind never
     * searches for it.
     */
    public final LinearLayout container;
    public final TextView description;
    public final TextView title;

    public FragmentStartNumberInfoBottomSheetBinding(LinearLayout rootView, TextView description, TextView title) {
        this.rootView = rootView;
        this.container = rootView;
        this.description = description;
        this.title = title;
    }

    /**
     * Declared to return View, although the root is a LinearLayout. Callers who need the
     * LinearLayout type can read rootView or container directly.
     */
    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Uses no parent and does not attach. The inflater then has no parent from which to build the
     * root's layout params.
     */
    public static FragmentStartNumberInfoBottomSheetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the tree detached, then adds it to parent itself when attachToParent is true. In
     * that case parent must be non-null.
     */
    public static FragmentStartNumberInfoBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_start_number_info_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentStartNumberInfoBottomSheetBinding bind(View rootView) {
        int id;
        // The description is looked up first, then the title. The id stored just before a lookup
        // is the one reported if that lookup returns null.
        missingId: {
            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            // Fails with ClassCastException if the layout's root is not a LinearLayout.
            return new FragmentStartNumberInfoBottomSheetBinding((LinearLayout) rootView, description, title);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
