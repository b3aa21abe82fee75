/*
 * Holds direct references to the views of one card layout and exposes the card's root through the
 * ViewBinding contract. There are two constructors that fill the same fields from different widget
 * types, and each records which one it used in viewType. A value of 1 means plain TextViews for
 * the button and progress. A value of 0 means an EventProfileStateButton and a DonutProgress.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.github.lzyzsd.circleprogress.DonutProgress;

import nu.veldezo.event_core.components.EventProfileStateButton;

public final class EventCardBinding implements ViewBinding {

    /**
     * Set only by the constructors, to 0 or 1. getRoot and getLayout read it, but both branches
     * return root.
     */
    public final int viewType;

    @NonNull
    public final ConstraintLayout root;

    public final TextView positionTitle;
    public final ImageView positionImage;
    public final TextView positionValue;
    /**
     * Typed as View so it can hold either a TextView or an EventProfileStateButton. Callers must
     * cast by viewType.
     */
    public final View statusButton;
    public final View progress;

    /**
     * The parameter order is title, image, value, button, progress. The other constructor orders
     * them differently, so arguments cannot be carried over by position.
     */
    public EventCardBinding(@NonNull ConstraintLayout root,
                             @NonNull final TextView title,  @NonNull final ImageView image,
                             @NonNull final TextView value, @NonNull final TextView button,
                             @NonNull TextView progress) {
        this.viewType = 1;
        this.root = root;
        this.positionTitle = title;
        this.positionImage = image;
        this.positionValue = value;
        this.statusButton = button;
        this.progress = progress;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Either branch delegates to getLayout, so the result is root whatever viewType holds.
        if (viewType == 0) {
            return getLayout();
        }
        return getLayout();
    }

    @NonNull
    public ConstraintLayout getLayout() {
        if (viewType == 0) {
            return root;
        }
        return root;
    }

    /**
     * The order here is button, image, title, value, progress, and viewType is fixed at 0.
     * progress therefore holds a DonutProgress rather than a TextView.
     */
    public EventCardBinding(@NonNull ConstraintLayout root, @NonNull EventProfileStateButton statusButton, @NonNull ImageView positionImage,
            @NonNull TextView positionTitle, @NonNull TextView positionValue, @NonNull DonutProgress progress) {
        this.viewType = 0;
        this.root = root;
        this.statusButton = statusButton;
        this.positionImage = positionImage;
        this.positionTitle = positionTitle;
        this.positionValue = positionValue;
        this.progress = progress;
    }
}
