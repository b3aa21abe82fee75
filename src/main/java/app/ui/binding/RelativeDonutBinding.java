/*
 * Binds a label, a background and a progress view under either a ConstraintLayout or a
 * RelativeLayout root. The constructor chosen sets layoutType, and getRoot casts the root to
 * match.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.lzyzsd.circleprogress.DonutProgress;

import androidx.viewbinding.ViewBinding;

public final class RelativeDonutBinding implements ViewBinding {
   /**
    * 0 is the ConstraintLayout form, where progress is a DonutProgress and background a CardView.
    * 1 is the RelativeLayout form, where progress is a TextView.
    */
   public final int layoutType;

   public final ViewGroup rootView;

   public final View background;

   public final TextView label;

   public final View progress;

   public RelativeDonutBinding(RelativeLayout rootView, View background, TextView label, TextView progress) {
      this.layoutType = 1;
      this.rootView = rootView;
      this.background = background;
      this.label = label;
      this.progress = progress;
   }

   @Override
   public final View getRoot() {
      // Only 0 takes the ConstraintLayout branch; any other value is cast to RelativeLayout.
      switch (this.layoutType) {
         case 0:
            return (ConstraintLayout) this.rootView;
         default:
            return (RelativeLayout) this.rootView;
      }
   }

   public RelativeDonutBinding(ConstraintLayout rootView, CardView background, TextView label,
                               DonutProgress progress) {
      this.layoutType = 0;
      this.rootView = rootView;
      this.background = background;
      this.label = label;
      this.progress = progress;
   }
}
