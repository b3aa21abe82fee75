/*
 * Binds an icon, a label and a divider under one of several root types. Two constructors fix
 * layoutType themselves, 0 for LinearLayoutCompat and 1 for LinearLayout, while the general
 * constructor lets the caller pass any value. getRoot casts the root to match.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class LinearCompatBinding implements ViewBinding {
    public final int layoutType;

    public final View rootView;

    public final TextView label;

    public final View divider;

    public final ImageView icon;

    /**
     * With a caller-chosen layoutType, 2 makes getRoot cast the root to ConstraintLayout, and
     * values above 2 or below 0 return the root uncast.
     */
    public LinearCompatBinding(View rootView, ImageView icon, TextView label, View divider, int layoutType) {
        this.layoutType = layoutType;
        this.rootView = rootView;
        this.icon = icon;
        this.label = label;
        this.divider = divider;
    }

    @Override
    public final View getRoot() {
        switch (layoutType) {
            case 0:
                return (LinearLayoutCompat) rootView;
            case 1:
                return (LinearLayout) rootView;
            case 2:
                return (ConstraintLayout) rootView;
            default:
                return rootView;
        }
    }

    public LinearCompatBinding(LinearLayout rootView, ImageView icon, View divider, TextView label) {
        this.layoutType = 1;
        this.rootView = rootView;
        this.icon = icon;
        this.divider = divider;
        this.label = label;
    }

    /**
     * In this form divider is a TextView, so code that needs its text must cast it.
     */
    public LinearCompatBinding(LinearLayoutCompat rootView, TextView label, TextView divider, ImageView icon) {
        this.layoutType = 0;
        this.rootView = rootView;
        this.label = label;
        this.divider = divider;
        this.icon = icon;
    }
}
