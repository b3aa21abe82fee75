/*
 * Binds a label and three other views under either a CardView root or a LinearLayout root.
 * layoutType tells getRoot which cast to apply.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;

public final class LinearSpaceBinding implements ViewBinding {
   public final int layoutType;
   public final ViewGroup rootView;
   public final View icon;
   public final TextView label;
   public final View second;
   public final View third;

   /**
    * In the LinearLayout form, icon, second and third are all Space views.
    */
   public LinearSpaceBinding(LinearLayout rootView, TextView label, Space second, Space third, Space icon) {
      this.layoutType = 1;
      this.rootView = rootView;
      this.label = label;
      this.second = second;
      this.third = third;
      this.icon = icon;
   }

   @Override
   public final View getRoot() {
      // 0 is set by the CardView constructor. Every other value, including the 1 set by the
      // LinearLayout constructor, returns a LinearLayout.
      switch (this.layoutType) {
         case 0:
            return (CardView) this.rootView;
         default:
            return (LinearLayout) this.rootView;
      }
   }

   public LinearSpaceBinding(CardView rootView, TextView label, ImageView icon, CardView second, TextView third) {
      this.layoutType = 0;
      this.rootView = rootView;
      this.label = label;
      this.icon = icon;
      this.second = second;
      this.third = third;
   }

}
