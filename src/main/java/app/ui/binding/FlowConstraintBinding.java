/*
 * Binds three different layouts with one class. Each constructor records its form in layoutType
 * and stores its widgets in generally typed fields. The field that holds the root differs by form:
 * forms 0 and 2 keep it in container, while form 1 keeps it in titleView, and getRootLayout
 * accounts for that.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;

import nu.veldezo.event_core.components.EventButton;

import androidx.viewbinding.ViewBinding;

public final class FlowConstraintBinding implements ViewBinding {
    /**
     * 0 for the LinearLayout form, 1 for the EventButton form rooted at titleView, and 2 for the
     * ConstraintLayout form with a Flow helper.
     */
    public final int layoutType;

    public final ViewGroup container;

    public final View titleView;

    public final View sideView;

    public final View detailView;

    public FlowConstraintBinding(LinearLayout container, TextView titleView, ImageView sideView,
            TextView detailView) {
        this.layoutType = 0;
        this.container = container;
        this.titleView = titleView;
        this.sideView = sideView;
        this.detailView = detailView;
    }

    @Override
    public final View getRoot() {
        switch (layoutType) {
            case 0:
                return (LinearLayout) container;
            case 1:
                return getRootLayout();
            default:
                return getRootLayout();
        }
    }

    /**
     * Example: form 1 returns titleView cast to ConstraintLayout, while form 2 reaches default and
     * returns container.
     */
    public final ConstraintLayout getRootLayout() {
        switch (layoutType) {
            case 1:
                return (ConstraintLayout) titleView;
            default:
                return (ConstraintLayout) container;
        }
    }

    public FlowConstraintBinding(ConstraintLayout container, TextView titleView, ConstraintLayout detailView,
            Flow sideView) {
        this.layoutType = 2;
        this.container = container;
        this.titleView = titleView;
        this.detailView = detailView;
        this.sideView = sideView;
    }

    /**
     * Here container is a LinearLayout child, not the root; the root is titleView.
     */
    public FlowConstraintBinding(ConstraintLayout titleView, EventButton detailView, View sideView,
            LinearLayout container) {
        this.layoutType = 1;
        this.titleView = titleView;
        this.detailView = detailView;
        this.sideView = sideView;
        this.container = container;
    }

}
