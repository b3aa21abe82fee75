/*
 * Wraps an item with a title and an icon inside one of three container classes selected by
 * viewType. getRoot casts container back to the matching class.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class RelativeItemBinding implements ViewBinding {

  public final int viewType;
  public final ViewGroup container;
  public final TextView title;
  public final View icon;

  /**
   * Fixes viewType at 0 for a RelativeLayout. Here primary becomes icon and secondary becomes
   * title, the reverse of the other constructor.
   */
  public RelativeItemBinding(android.widget.RelativeLayout container, ImageView primary, android.widget.TextView secondary) {
    this.viewType = 0;
    this.container = container;
    this.icon = primary;
    this.title = secondary;
  }

  /**
   * Here primary is stored as title and secondary as icon, and viewType comes from the caller
   * unchecked.
   */
  public RelativeItemBinding(ViewGroup container, TextView primary, View secondary, int viewType) {
    this.viewType = viewType;
    this.container = container;
    this.title = primary;
    this.icon = secondary;
  }

  @Override
  public View getRoot() {
    // 0 gives RelativeLayout, 1 gives ConstraintLayout, and any other value gives FrameLayout. A
    // container of another class throws ClassCastException.
    if (viewType == 0) {
      return ((RelativeLayout) container);
    }
    if (viewType == 1) {
      return ((ConstraintLayout) container);
    }
    return ((FrameLayout) container);
  }
}
