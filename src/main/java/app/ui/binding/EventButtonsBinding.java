/*
 * Holds the views of an item with two EventButton components, an avatar image, and title,
 * subtitle, date and price texts, all under a ConstraintLayout root that getRoot returns. The
 * constructor only stores the references it is given and does no view lookup or null check of its
 * own.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import nu.veldezo.event_core.components.EventButton;

import androidx.viewbinding.ViewBinding;

public final class EventButtonsBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final EventButton primaryButton;

    public final TextView titleText;

    public final ImageView avatar;

    public final EventButton secondaryButton;

    public final TextView subtitleText;

    public final TextView dateText;

    public final TextView priceText;

    /**
     * Parameters come as root, primary button, title, avatar, secondary button, subtitle, date and
     * price. Swapping two TextView arguments still compiles but binds the wrong text to each
     * field.
     */
    public EventButtonsBinding(ConstraintLayout rootView,
                        EventButton primaryButton,
                        TextView titleText, ImageView avatar,
                        EventButton secondaryButton,
                        TextView subtitleText,
                        TextView dateText,
                        TextView priceText) {
        this.rootView = rootView;
        this.primaryButton = primaryButton;
        this.titleText = titleText;
        this.avatar = avatar;
        this.secondaryButton = secondaryButton;
        this.subtitleText = subtitleText;
        this.dateText = dateText;
        this.priceText = priceText;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
