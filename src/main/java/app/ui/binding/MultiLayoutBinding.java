/*
 * Serves several layouts with one binding type, holding the root in container and two untyped
 * slots, primary and secondary. Two constructors fix viewType at 5 or 2, and the general one takes
 * it from the caller. getRoot uses viewType to decide which stored object is the root and how to
 * cast it.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import nu.veldezo.shared.components.CheckableImageView;

public final class MultiLayoutBinding implements ViewBinding {

  public final int viewType;
  public final View container;
  /**
   * Typed as Object, so callers cast by viewType. For example, with viewType 2 primary is a
   * TextView and secondary an ImageView.
   */
  public final Object primary;
  public final Object secondary;

  public MultiLayoutBinding(ViewGroup container, Object primary, Object secondary, int viewType) {
    this.viewType = viewType;
    this.container = container;
    this.primary = primary;
    this.secondary = secondary;
  }

  /**
   * viewType 5 makes getRoot return primary, so here primary is the root view and the
   * CheckableImageView sits in container.
   */
  public MultiLayoutBinding(View primary, CheckableImageView container, CheckedTextView secondary) {
    this.viewType = 5;
    this.primary = primary;
    this.container = container;
    this.secondary = secondary;
  }

  public MultiLayoutBinding(LinearLayout container, ImageView secondary, TextView primary) {
    this.viewType = 2;
    this.container = container;
    this.secondary = secondary;
    this.primary = primary;
  }

  @Override
  public View getRoot() {
    // 0 casts container to CoordinatorLayout, and 1 through 4 cast it to LinearLayout via
    // getContent. Any other value, including 5, returns primary cast to View.
    if (viewType == 0) {
      return ((CoordinatorLayout) container);
    }
    if (viewType == 1) {
      return getContent();
    }
    if (viewType == 2) {
      return getContent();
    }
    if (viewType == 3) {
      return getContent();
    }
    if (viewType == 4) {
      return getContent();
    }
    return ((View) primary);
  }

  public LinearLayout getContent() {
    // Every branch casts container to LinearLayout. A container of another class throws
    // ClassCastException.
    if (viewType == 1) {
      return ((LinearLayout) container);
    }
    if (viewType == 2) {
      return ((LinearLayout) container);
    }
    if (viewType == 3) {
      return ((LinearLayout) container);
    }
    return ((LinearLayout) container);
  }
}
