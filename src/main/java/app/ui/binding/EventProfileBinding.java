/*
 * Serves three different layouts through one class. Each constructor accepts a different root type
 * and set of child widgets and records which form it is in layoutType. The fields are typed as
 * View or ViewGroup so that any of the three widget sets fits, which means callers must cast them
 * back to the concrete widget of the form they built. getRoot picks the root's cast from
 * layoutType and goes through getRootLayout for the two ConstraintLayout forms.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.google.android.gms.maps.MapView;

import nu.veldezo.event_core.components.EventButton;
import nu.veldezo.event_core.components.EventProfileStateButton;

import androidx.viewbinding.ViewBinding;

public final class EventProfileBinding implements ViewBinding {
    /**
     * 0 is the ConstraintLayout form with a state button and a DonutProgress. 1 is the
     * ConstraintLayout form with a MapView. 2 is the LinearLayout form with an EditText. The
     * constructor chosen fixes the value.
     */
    public final int layoutType;

    public final ViewGroup rootView;

    public final View actionView;

    public final View cardView;

    public final View primaryView;

    public final View spacer;

    public final TextView titleText;

    public final View secondaryView;

    /**
     * In this form spacer is a LinearLayout rather than a Space, and actionView is an EditText.
     */
    public EventProfileBinding(LinearLayout rootView,
                        ImageView primaryView,
                        EditText actionView,
                        ImageView cardView,
                        ImageView secondaryView,
                        LinearLayout spacer,
                        TextView titleText) {
        this.layoutType = 2;
        this.rootView = rootView;
        this.primaryView = primaryView;
        this.actionView = actionView;
        this.cardView = cardView;
        this.secondaryView = secondaryView;
        this.spacer = spacer;
        this.titleText = titleText;
    }

    @Override
    public final View getRoot() {
        // Example: a binding built from a LinearLayout has layoutType 2, falls through to default
        // and returns the LinearLayout. Values 0 and 1 use getRootLayout.
        switch (layoutType) {
            case 0:
                return getRootLayout();
            case 1:
                return getRootLayout();
            default:
                return (LinearLayout) this.rootView;
        }
    }

    /**
     * Casts rootView to ConstraintLayout in every branch, which matches the two ConstraintLayout
     * constructors.
     */
    public final ConstraintLayout getRootLayout() {
        switch (layoutType) {
            case 0:
                return (ConstraintLayout) this.rootView;
            default:
                return (ConstraintLayout) this.rootView;
        }
    }

    public EventProfileBinding(ConstraintLayout rootView,
                        EventButton actionView,
                        CardView cardView,
                        MapView primaryView,
                        Space spacer,
                        TextView titleText,
                        TextView secondaryView) {
        this.layoutType = 1;
        this.rootView = rootView;
        this.actionView = actionView;
        this.cardView = cardView;
        this.primaryView = primaryView;
        this.spacer = spacer;
        this.titleText = titleText;
        this.secondaryView = secondaryView;
    }

    public EventProfileBinding(ConstraintLayout rootView,
                        EventProfileStateButton actionView,
                        ImageView primaryView,
                        CardView cardView,
                        TextView titleText,
                        TextView secondaryView,
                        DonutProgress spacer) {
        this.layoutType = 0;
        this.rootView = rootView;
        this.actionView = actionView;
        this.primaryView = primaryView;
        this.cardView = cardView;
        this.titleText = titleText;
        this.secondaryView = secondaryView;
        this.spacer = spacer;
    }
}
