/*
 * Holds image, link image, name, status and progress views for several link-item layouts. Each
 * constructor fixes viewType at 0 to 3 and routes its arguments into those fields in its own
 * order. inflate inflates the link row, adds it to the given parent, checks four children and
 * builds a viewType 3 binding. getRoot casts container to ConstraintLayout, FrameLayout or
 * RelativeLayout by viewType.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.mylaps.eventapp.granfondohincapieseries.R;

public final class SocialLinkBinding implements ViewBinding {

  public final int viewType;
  public final ViewGroup container;
  public final ImageView image;
  public final View name;
  public final View progress;
  public final ImageView linkImage;
  public final View status;

  /**
   * The ImageView passed as progress is stored in linkImage, and the TextView passed as linkImage
   * is stored in progress.
   */
  public SocialLinkBinding(ConstraintLayout container, ImageView primary, TextView secondary, ImageView progress, CardView status, TextView linkImage) {
    this.viewType = 0;
    this.container = container;
    this.image = primary;
    this.name = secondary;
    this.linkImage = progress;
    this.status = status;
    this.progress = linkImage;
  }

  /**
   * Each argument is stored in the field named like its role, except that secondary, a
   * ProgressBar, goes into name.
   */
  public SocialLinkBinding(FrameLayout container, ImageView primary, ProgressBar secondary, FrameLayout progress, ImageView linkImage, FrameLayout status) {
    this.viewType = 1;
    this.container = container;
    this.image = primary;
    this.name = secondary;
    this.progress = progress;
    this.linkImage = linkImage;
    this.status = status;
  }

  /**
   * secondary becomes linkImage, the CardView becomes status, the TextView becomes name and the
   * DonutProgress becomes progress.
   */
  public SocialLinkBinding(ConstraintLayout container, ImageView primary, ImageView secondary, CardView progress, TextView linkImage, DonutProgress status) {
    this.viewType = 2;
    this.container = container;
    this.image = primary;
    this.linkImage = secondary;
    this.status = progress;
    this.name = linkImage;
    this.progress = status;
  }

  public SocialLinkBinding(RelativeLayout container, RelativeLayout progress, View status, ImageView image, ImageView linkImage, android.widget.TextView name) {
    this.viewType = 3;
    this.container = container;
    this.progress = progress;
    this.status = status;
    this.image = image;
    this.linkImage = linkImage;
    this.name = name;
  }

  @Override
  public View getRoot() {
    // 0 and 2 go to getLayout as a ConstraintLayout and 1 is cast to FrameLayout. Any other value,
    // including inflate's 3, is cast to RelativeLayout.
    if (viewType == 0) {
      return getLayout();
    }
    if (viewType == 1) {
      return ((FrameLayout) container);
    }
    if (viewType == 2) {
      return getLayout();
    }
    return ((RelativeLayout) container);
  }

  public ConstraintLayout getLayout() {
    if (viewType == 0) {
      return ((ConstraintLayout) container);
    }
    return ((ConstraintLayout) container);
  }

  @NonNull
  public static SocialLinkBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // attachToRoot is false, so the parent's LayoutParams are applied without attaching, and the
    // next line adds the view explicitly.
    View root = inflater.inflate(R.layout.item_social_link, parent, false);
    // This runs before the checks below, so if a child is missing the row is already in parent
    // when the exception is thrown.
    parent.addView(root);
    // The root must be a RelativeLayout or this throws before any look-up.
    RelativeLayout container = (RelativeLayout) root;
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(root, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(root, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.linkImage;
      ImageView linkImage = (ImageView) ViewBindings.findChildViewById(root, id);
      if (linkImage == null) {
        break missingId;
      }

      id = R.id.name;
      android.widget.TextView name = (android.widget.TextView) ViewBindings.findChildViewById(root, id);
      if (name == null) {
        break missingId;
      }

      // container fills both container and progress, and divider goes to status. viewType 3 routes
      // getRoot to the RelativeLayout cast.
      return new SocialLinkBinding(container, container, divider, image, linkImage, name);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
