/*
 * Binds a filter row that can come from two layouts: a ConstraintLayout version, and a
 * LinearLayout version that contains a FilterButton. The constructor used sets layoutType, and
 * getRoot uses it to return the root with the matching type.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import nu.veldezo.event_core.components.FilterButton;

import androidx.viewbinding.ViewBinding;

public final class FilterBinding implements ViewBinding {
    /**
     * 2 for the ConstraintLayout constructor and 1 for the LinearLayout one. 0 is handled in the
     * switches, but no shown constructor sets it.
     */
    public final int layoutType;

    public final ViewGroup rootView;

    public final View label;

    public final View icon;

    public final View container;

    public final TextView title;

    /**
     * In this form label is a TextView, while in the LinearLayout form it holds the FilterButton.
     */
    public FilterBinding(ConstraintLayout rootView, View icon, View container, TextView title, TextView label) {
        this.layoutType = 2;
        this.rootView = rootView;
        this.icon = icon;
        this.container = container;
        this.title = title;
        this.label = label;
    }

    @Override
    public final View getRoot() {
        switch (layoutType) {
            case 0:
                return getRootLayout();
            case 1:
                return (LinearLayout) rootView;
            default:
                return getRootLayout();
        }
    }

    /**
     * Casts rootView to ConstraintLayout whatever layoutType is. getRoot only calls it when
     * layoutType is not 1.
     */
    public final ConstraintLayout getRootLayout() {
        switch (layoutType) {
            case 0:
                return (ConstraintLayout) rootView;
            default:
                return (ConstraintLayout) rootView;
        }
    }

    public FilterBinding(LinearLayout rootView, FilterButton label, ImageView icon, LinearLayout container, TextView title) {
        this.layoutType = 1;
        this.rootView = rootView;
        this.label = label;
        this.icon = icon;
        this.container = container;
        this.title = title;
    }
}
