/*
 * Binds the country list layout to its back button and its RecyclerView, under a LinearLayout
 * root. inflate builds the layout and delegates to bind. bind looks both children up by id and
 * either returns the binding or throws, naming the first missing id. getRoot gives back the
 * LinearLayout.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mylaps.eventapp.granfondohincapieseries.R;

/**
 * Binding of fragment_country_list: the back button and the continents with their countries.
 */
public final class FragmentCountryListBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageButton backButton;
    public final RecyclerView recyclerView;

    public FragmentCountryListBinding(LinearLayout rootView, ImageButton backButton, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.recyclerView = recyclerView;
    }

    /**
     * Declared to return LinearLayout rather than View, so callers get the root's concrete type
     * without a cast.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentCountryListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_country_list, parent, false);
        // Attaching happens only after inflating with attachToParent false, so bind sees the
        // inflated root and never the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentCountryListBinding bind(View rootView) {
        int id;
        // backButton is looked up first, so if both views are absent the error names backButton.
        missingId: {
            id = R.id.backButton;
            ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            // The RecyclerView is bound as found; nothing here sets its adapter or layout manager.
            return new FragmentCountryListBinding((LinearLayout) rootView, backButton, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
