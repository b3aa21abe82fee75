/*
 * Wraps an already inflated overlay tree: bind finds close, subtitle, title and topTitle under the
 * root in that order and builds the binding. No inflate method is offered, so the caller supplies
 * the view tree.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mylaps.eventapp.granfondohincapieseries.R;

/**
 * Binding of fragment_image_overlay's texts: the top title, title and subtitle, and the close
 * button. The root is the overlay's FrameLayout.
 */
public final class TopTitleBinding implements ViewBinding {
  /**
   * Public, so callers reach the FrameLayout type directly; getRoot only exposes it as View.
   */
  public final FrameLayout rootView;
  public final ImageButton close;
  public final TextView subtitle;
  public final TextView title;
  public final TextView topTitle;

  public TopTitleBinding(FrameLayout rootView, ImageButton close, TextView subtitle, TextView title, TextView topTitle) {
    this.rootView = rootView;
    this.close = close;
    this.subtitle = subtitle;
    this.title = title;
    this.topTitle = topTitle;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * The root passed in must be a FrameLayout, or the cast at the end throws ClassCastException.
   */
  public static TopTitleBinding bind(View root) {
    int id;
    // A miss breaks here with id on the failed lookup: if close and subtitle exist but title does
    // not, the message ends in id/title.
    missingId: {
      id = R.id.close;
      ImageButton close = ViewBindings.findChildViewById(root, id);
      if (close == null) {
        break missingId;
      }
      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(root, id);
      if (subtitle == null) {
        break missingId;
      }
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(root, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.topTitle;
      TextView topTitle = ViewBindings.findChildViewById(root, id);
      if (topTitle == null) {
        break missingId;
      }
      return new TopTitleBinding((FrameLayout) root, close, subtitle, title, topTitle);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
