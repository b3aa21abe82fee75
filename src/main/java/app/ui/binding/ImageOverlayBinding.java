/*
 * Binds a layout with a background image and a second image on top. bind looks up both children by
 * id and wraps them, with the root cast to FrameLayout and viewType 3. getRoot casts container
 * back to a class chosen by viewType.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mylaps.eventapp.granfondohincapieseries.R;

public final class ImageOverlayBinding implements ViewBinding {

  public final int viewType;
  public final ViewGroup container;
  public final View background;
  public final View image;

  /**
   * primary is stored as background and secondary as image.
   */
  public ImageOverlayBinding(ViewGroup container, ImageView primary, View secondary, int viewType) {
    this.viewType = viewType;
    this.container = container;
    this.background = primary;
    this.image = secondary;
  }

  @Override
  public View getRoot() {
    // 0 and 2 go through getContent as a LinearLayout, and 1 is cast to CardView. Any other value,
    // including the 3 set by bind, is cast to FrameLayout. A container of another class throws
    // ClassCastException.
    if (viewType == 0) {
      return getContent();
    }
    if (viewType == 1) {
      return ((CardView) container);
    }
    if (viewType == 2) {
      return getContent();
    }
    return ((FrameLayout) container);
  }

  public LinearLayout getContent() {
    if (viewType == 0) {
      return ((LinearLayout) container);
    }
    return ((LinearLayout) container);
  }

  @NonNull
  public static ImageOverlayBinding bind(@NonNull View root) {
    int id;
    // id is updated before each look-up. A null result breaks out of the labelled block with id
    // still naming that view, so the exception reports the first view not found.
    missingId: {
      id = R.id.background;
      ImageView background = (ImageView) ViewBindings.findChildViewById(root, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(root, id);
      if (image == null) {
        break missingId;
      }

      // root must itself be a FrameLayout or this cast throws.
      return new ImageOverlayBinding((FrameLayout) root, background, image, 3);
    }
    // getResourceName turns the numeric id into its readable resource name for the message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
