/*
 * Carries the same set of views as EventButtonsBinding plus a status text, rooted in a
 * ConstraintLayout that getRoot returns. It does no view lookup itself; the constructor stores
 * each reference it receives.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import nu.veldezo.event_core.components.EventButton;

import androidx.viewbinding.ViewBinding;

public final class EventButtonsCardBinding implements ViewBinding {
   public final ConstraintLayout rootView;
   public final EventButton primaryButton;
   public final TextView titleText;
   public final ImageView avatar;
   public final EventButton secondaryButton;
   public final TextView subtitleText;
   public final TextView dateText;
   public final TextView priceText;
   public final TextView statusText;

   /**
    * Six of the nine parameters share the TextView or EventButton types, so argument order, not
    * type, decides which field each view lands in. statusText comes last.
    */
   public EventButtonsCardBinding(ConstraintLayout rootView, EventButton primaryButton, TextView titleText, ImageView avatar, EventButton secondaryButton, TextView subtitleText, TextView dateText, TextView priceText, TextView statusText) {
      this.rootView = rootView;
      this.primaryButton = primaryButton;
      this.titleText = titleText;
      this.avatar = avatar;
      this.secondaryButton = secondaryButton;
      this.subtitleText = subtitleText;
      this.dateText = dateText;
      this.priceText = priceText;
      this.statusText = statusText;
   }

   @Override
   public final View getRoot() {
      return this.rootView;
   }

}
