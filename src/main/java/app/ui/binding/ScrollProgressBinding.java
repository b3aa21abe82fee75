/*
 * Holds a NestedScrollView root together with a FrameLayout and a ProgressBar supplied by the
 * caller. getRoot returns the scroll view, so that is the view to attach. No look-ups happen here,
 * so the references are exactly what the constructor received.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

public final class ScrollProgressBinding implements ViewBinding {

  public final NestedScrollView scrollView;

  public final FrameLayout container;

  public final ProgressBar progress;

  public ScrollProgressBinding(NestedScrollView scrollView, FrameLayout container,
      ProgressBar progress) {
    this.scrollView = scrollView;
    this.container = container;
    this.progress = progress;
  }

  @Override
  public View getRoot() {
    return scrollView;
  }
}
