/*
 * Keeps the image, divider, button, title and progress views of a header layout together with its
 * ConstraintLayout root. The first constructor takes viewType from the caller and the second fixes
 * it at 2. getRoot delegates to getLayout, and every branch of that returns layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.github.lzyzsd.circleprogress.DonutProgress;

import nu.veldezo.event_core.components.EventProfileStateButton;

public final class EventHeaderBinding implements ViewBinding {

  public final int viewType;
  public final ConstraintLayout layout;
  public final ImageView image;
  public final View divider;
  public final View button;
  public final TextView title;
  public final View progress;

  /**
   * viewType is stored unchecked. The argument named primary becomes image and secondary becomes
   * divider.
   */
  public EventHeaderBinding(ConstraintLayout layout, ImageView primary, View secondary, ImageView button, TextView title, TextView progress, int viewType) {
    this.viewType = viewType;
    this.layout = layout;
    this.image = primary;
    this.divider = secondary;
    this.button = button;
    this.title = title;
    this.progress = progress;
  }

  /**
   * With viewType 2, divider holds a CardView, button an EventProfileStateButton and progress a
   * DonutProgress. Readers must cast accordingly.
   */
  public EventHeaderBinding(ConstraintLayout layout, EventProfileStateButton button, ImageView primary, CardView secondary, TextView title, DonutProgress progress) {
    this.viewType = 2;
    this.layout = layout;
    this.image = primary;
    this.divider = secondary;
    this.button = button;
    this.title = title;
    this.progress = progress;
  }

  @Override
  public View getRoot() {
    // All three branches return getLayout(), so viewType does not change the result.
    if (viewType == 0) {
      return getLayout();
    }
    if (viewType == 1) {
      return getLayout();
    }
    return getLayout();
  }

  public ConstraintLayout getLayout() {
    if (viewType == 0) {
      return layout;
    }
    if (viewType == 1) {
      return layout;
    }
    return layout;
  }
}
