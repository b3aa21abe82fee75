/*
 * Holds the views of a row laid out in a ConstraintLayout with a Flow helper, a footer
 * ConstraintLayout, a divider and several icons and texts. The single constructor copies every
 * view reference and the caller-chosen layoutType without checks. getRoot delegates to
 * getRootLayout, which returns the root ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ConstraintFlowBinding implements ViewBinding {
    /**
     * Supplied by the caller. In the shown code every value, 0 or otherwise, leads to the same
     * rootView, so it never changes which view is returned.
     */
    public final int layoutType;

    public final ConstraintLayout rootView;

    public final View divider;

    public final TextView titleText;

    public final ImageView flagIcon;

    public final ImageView shareIcon;

    public final ImageView favoriteIcon;

    public final TextView countText;

    public final ImageView arrowIcon;

    public final TextView timeText;

    public final ConstraintLayout footer;

    public final Flow flow;

    public ConstraintFlowBinding(ConstraintLayout rootView, View divider, TextView titleText, ImageView flagIcon, ImageView shareIcon, ImageView favoriteIcon, TextView countText, ImageView arrowIcon, TextView timeText, ConstraintLayout footer, Flow flow, int layoutType) {
        this.layoutType = layoutType;
        this.rootView = rootView;
        this.divider = divider;
        this.titleText = titleText;
        this.flagIcon = flagIcon;
        this.shareIcon = shareIcon;
        this.favoriteIcon = favoriteIcon;
        this.countText = countText;
        this.arrowIcon = arrowIcon;
        this.timeText = timeText;
        this.footer = footer;
        this.flow = flow;
    }

    @Override
    public final View getRoot() {
        switch (layoutType) {
            case 0:
                return getRootLayout();
            default:
                return getRootLayout();
        }
    }

    /**
     * Typed accessor for the root. getRoot calls it, so both return the same ConstraintLayout
     * instance.
     */
    public final ConstraintLayout getRootLayout() {
        switch (layoutType) {
            case 0:
                return rootView;
            default:
                return rootView;
        }
    }
}
