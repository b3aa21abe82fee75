/*
 * Inflates the general notification item and binds its views. inflate looks up each required child
 * in a fixed order and stops at the first one that is missing, reporting its ID. Only when all of
 * them are present does it build the binding, whose CardView root getRoot returns.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;

import com.mylaps.eventapp.granfondohincapieseries.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NotificationGeneralBinding implements ViewBinding {
   public final CardView card;
   public final ImageView image;
   public final ImageView indicator;
   public final TextView message;
   public final Space space;
   public final TextView timeText;
   public final TextView titleText;

   public NotificationGeneralBinding(CardView card, ImageView image, ImageView indicator, TextView message, Space space, TextView timeText, TextView titleText) {
      this.card = card;
      this.image = image;
      this.indicator = indicator;
      this.message = message;
      this.space = space;
      this.timeText = timeText;
      this.titleText = titleText;
   }

   public static NotificationGeneralBinding inflate(LayoutInflater inflater, ViewGroup parent) {
      View root = inflater.inflate(R.layout.item_notification_general, parent, false);
      // Holds the ID currently being looked up, so after a failed lookup it names exactly the
      // missing view in the error message.
      int id;
      Guideline guideline;
      id = R.id.guideline70;
      // The guideline is checked first, and its absence fails inflation.
      guideline = (Guideline) ViewBindings.findChildViewById(root, id);

      // Each nested check runs only when the previous view was found. For example, if image and
      // indicator exist but message is missing, id is R.id.message when control falls out, and the
      // exception names that resource.
      if (guideline != null) {
         id = R.id.image;
         ImageView image = (ImageView) ViewBindings.findChildViewById(root, id);

         if (image != null) {
            id = R.id.indicator;
            ImageView indicator = (ImageView) ViewBindings.findChildViewById(root, id);

            if (indicator != null) {
               id = R.id.message;
               TextView message = (TextView) ViewBindings.findChildViewById(root, id);

               if (message != null) {
                  id = R.id.space;
                  Space space = (Space) ViewBindings.findChildViewById(root, id);

                  if (space != null) {
                     id = R.id.time;
                     TextView time = (TextView) ViewBindings.findChildViewById(root, id);

                     if (time != null) {
                        id = R.id.title;
                        TextView title = (TextView) ViewBindings.findChildViewById(root, id);

                        if (title != null) {
                           // The inflated root is cast to CardView, so the layout's top element
                           // must be a CardView.
                           return new NotificationGeneralBinding((CardView)root, image, indicator, message, space, time, title);
                        }
                     }
                  }
               }
            }
         }
      }

      // Reached only when some required view was not found.
      String missingId = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @Override
   public final View getRoot() {
      return this.card;
   }
}
