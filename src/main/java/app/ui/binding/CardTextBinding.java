/*
 * Pairs a CardView with its label TextView. The card is both the item's outer view and what
 * getRoot returns.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;

public final class CardTextBinding implements ViewBinding {
   public final CardView card;
   public final TextView label;

   public CardTextBinding(CardView card, TextView label) {
      this.card = card;
      this.label = label;
   }

   @Override
   public final View getRoot() {
      return this.card;
   }
}
