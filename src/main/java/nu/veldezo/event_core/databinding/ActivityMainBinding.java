/*
 * Holds the views of the main activity layout. inflate builds the layout, looks up the bottom
 * navigation bar and the navigation host by id, and returns them with the root cast to
 * LinearLayout. getRoot hands back that root.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.mylaps.eventapp.granfondohincapieseries.R;

/**
 * Binding of activity_main: the navigation host above the bottom navigation bar.
 */
public final class ActivityMainBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final BottomNavigationView bottomNav;
    public final FragmentContainerView navHostFragment;

    public ActivityMainBinding(LinearLayout rootView, BottomNavigationView bottomNav, FragmentContainerView navHostFragment) {
        this.rootView = rootView;
        this.bottomNav = bottomNav;
        this.navHostFragment = navHostFragment;
    }

    /**
     * Inflates without a parent, so the root gets no layout params from a container. Each required
     * child is looked up in turn, and the first one missing ends the method.
     */
    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_main, null, false);
        // id tracks the view being checked, so the error names the view that was not found; for
        // example, bottom_nav when the bar is absent.
        int id = R.id.bottom_nav;
        BottomNavigationView bottomNav = ViewBindings.findChildViewById(view, id);
        if (bottomNav != null) {
            id = R.id.nav_host_fragment;
            FragmentContainerView navHostFragment = ViewBindings.findChildViewById(view, id);
            if (navHostFragment != null) {
                return new ActivityMainBinding((LinearLayout) view, bottomNav, navHostFragment);
            }
        }
        // Reached only when a lookup returned null, and throws with the resource name of the id
        // checked last.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
