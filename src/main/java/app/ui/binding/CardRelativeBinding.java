/*
 * Groups the views of a card-style item so callers can reach the label, icon and text directly.
 * Each constructor fixes layoutType, and getRoot uses it to decide which stored view is the root
 * and what type it is cast to.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class CardRelativeBinding implements ViewBinding {
    /**
     * Set only by the constructors: 0 for the CardView-rooted form and 2 for the
     * ConstraintLayout-rooted form. No shown constructor sets 1 or any other value.
     */
    public final int layoutType;

    public final View rootView;

    public final ViewGroup card;

    public final TextView label;

    public final View icon;

    public final View text;

    public CardRelativeBinding(CardView card, TextView label, ImageView icon, CardView rootView, TextView text) {
        this.layoutType = 0;
        this.card = card;
        this.label = label;
        this.icon = icon;
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    public final View getRoot() {
        // With layoutType 0 the card field is returned, which in that form is a CardView. With 2
        // the separate rootView is returned instead.
        switch (layoutType) {
            case 0:
                return (CardView) card;
            case 1:
                return (RelativeLayout) card;
            case 2:
                return (ConstraintLayout) rootView;
            default:
                return (FrameLayout) card;
        }
    }

    public CardRelativeBinding(ConstraintLayout rootView, CardView card, ImageView icon, TextView label, TextView text) {
        this.layoutType = 2;
        this.rootView = rootView;
        this.card = card;
        this.icon = icon;
        this.label = label;
        this.text = text;
    }
}
