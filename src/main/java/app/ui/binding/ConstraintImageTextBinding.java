/*
 * Binds an image, a title and a divider inside a ConstraintLayout row. There are two constructors:
 * one takes layoutType from the caller, and the other fixes it at 1. The second also takes divider
 * before title, so callers must follow the argument order of the constructor they use.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintImageTextBinding implements ViewBinding {
   public final int layoutType;
   public final ConstraintLayout root;
   public final View divider;
   public final ImageView image;
   public final TextView title;

   public ConstraintImageTextBinding(ConstraintLayout root, ImageView image, TextView title, View divider,
                                     int layoutType) {
      this.layoutType = layoutType;
      this.root = root;
      this.image = image;
      this.title = title;
      this.divider = divider;
   }

   public ConstraintImageTextBinding(ConstraintLayout root, ImageView image, View divider,
                                     TextView title) {
      this.layoutType = 1;
      this.root = root;
      this.image = image;
      this.divider = divider;
      this.title = title;
   }

   @Override
   public final View getRoot() {
      // Every branch, including unknown layoutType values, goes through getRootLayout, so getRoot
      // always yields the root ConstraintLayout.
      switch (this.layoutType) {
         case 0:
            return getRootLayout();
         case 1:
            return getRootLayout();
         default:
            return getRootLayout();
      }
   }

   /**
    * Returns root for every layoutType.
    */
   public final ConstraintLayout getRootLayout() {
      switch (this.layoutType) {
         case 0:
            return this.root;
         case 1:
            return this.root;
         default:
            return this.root;
      }
   }

}
