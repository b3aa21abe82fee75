/*
 * Holds references to a ConstraintLayout root and its logo and end icon, a BottomNavigationView,
 * and two FrameLayouts named container and overlay. The constructor stores each reference exactly
 * as given, with no lookup or null check, so any null passed in stays in the field. getRoot always
 * returns the ConstraintLayout root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import androidx.viewbinding.ViewBinding;

public final class ConstraintNavBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ImageView logo;

    public final BottomNavigationView navigation;

    public final FrameLayout container;

    public final FrameLayout overlay;

    public final ImageView endIcon;

    public ConstraintNavBinding(ConstraintLayout rootView, ImageView logo, BottomNavigationView navigation,
            FrameLayout container, FrameLayout overlay, ImageView endIcon) {
        this.rootView = rootView;
        this.logo = logo;
        this.navigation = navigation;
        this.container = container;
        this.overlay = overlay;
        this.endIcon = endIcon;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

}
