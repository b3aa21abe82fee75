/*
 * Wraps a LinearLayout row with a title and a divider. getRoot and getLayout both return layout
 * for every viewType.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class LinearItemBinding implements ViewBinding {

  public final int viewType;
  public final LinearLayout layout;
  public final View divider;
  public final TextView title;

  /**
   * primary becomes title and secondary becomes divider.
   */
  public LinearItemBinding(LinearLayout layout, TextView primary, View secondary, int viewType) {
    this.viewType = viewType;
    this.layout = layout;
    this.title = primary;
    this.divider = secondary;
  }

  @Override
  public View getRoot() {
    if (viewType == 0) {
      return getLayout();
    }
    return getLayout();
  }

  public LinearLayout getLayout() {
    if (viewType == 0) {
      return layout;
    }
    return layout;
  }
}
