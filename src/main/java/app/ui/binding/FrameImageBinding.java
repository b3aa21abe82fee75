/*
 * Holds an icon and a text content view under a root whose concrete type the caller states through
 * layoutType.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class FrameImageBinding implements ViewBinding {
   public final int layoutType;
   public final View rootView;
   public final ImageView icon;
   public final View content;

   public FrameImageBinding(View rootView, ImageView icon, TextView content, int layoutType) {
      this.layoutType = layoutType;
      this.rootView = rootView;
      this.icon = icon;
      this.content = content;
   }

   @Override
   public final View getRoot() {
      // 0 returns the root uncast, 1 casts it to LinearLayout, and any other value casts it to
      // FrameLayout. A layoutType that does not match the real root throws ClassCastException.
      switch (this.layoutType) {
         case 0:
            return this.rootView;
         case 1:
            return (LinearLayout) this.rootView;
         default:
            return (FrameLayout) this.rootView;
      }
   }

}
