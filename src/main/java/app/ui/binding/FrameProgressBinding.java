/*
 * Binds a FrameLayout root that holds a ProgressBar and a second FrameLayout for content. getRoot
 * returns the outer FrameLayout. The constructor takes the progress bar before the content frame.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;

public final class FrameProgressBinding implements ViewBinding {
   public final FrameLayout rootView;
   public final FrameLayout contentFrame;
   public final ProgressBar progressBar;

   public FrameProgressBinding(FrameLayout rootView, ProgressBar progressBar, FrameLayout contentFrame) {
      this.rootView = rootView;
      this.progressBar = progressBar;
      this.contentFrame = contentFrame;
   }

   @Override
   public final View getRoot() {
      return this.rootView;
   }
}
