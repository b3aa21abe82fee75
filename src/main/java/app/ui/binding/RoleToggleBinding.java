/*
 * Stores three views under role names, plus a container, for several layouts. bind builds a
 * binding from three RoleToggle children of a LinearLayout with viewType 4. inflate builds one
 * from R.layout.marker_poi, placing its background, border and icon views in a FrameLayout with
 * viewType 3. getRoot then casts container to the class that matches viewType.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mylaps.eventapp.granfondohincapieseries.R;

import nu.veldezo.event_core.components.RoleToggle;

public final class RoleToggleBinding implements ViewBinding {

  public final int viewType;
  public final ViewGroup container;
  public final View participantToggle;
  public final View supporterToggle;
  public final View volunteerToggle;

  /**
   * viewType 0. primary becomes participantToggle, the TextView becomes volunteerToggle and
   * progress becomes supporterToggle.
   */
  public RoleToggleBinding(android.widget.LinearLayout container, LinearLayout primary, android.widget.TextView secondary, LinearLayout progress) {
    this.viewType = 0;
    this.container = container;
    this.participantToggle = primary;
    this.volunteerToggle = secondary;
    this.supporterToggle = progress;
  }

  /**
   * viewType 1. The first TextView becomes volunteerToggle, the RecyclerView becomes
   * participantToggle and the last TextView becomes supporterToggle.
   */
  public RoleToggleBinding(ConstraintLayout container, android.widget.TextView primary, RecyclerView secondary, android.widget.TextView progress) {
    this.viewType = 1;
    this.container = container;
    this.volunteerToggle = primary;
    this.participantToggle = secondary;
    this.supporterToggle = progress;
  }

  /**
   * Maps primary, secondary and progress to participant, supporter and volunteer in that order,
   * with viewType supplied by the caller.
   */
  public RoleToggleBinding(ViewGroup container, View primary, View secondary, View progress, int viewType) {
    this.viewType = viewType;
    this.container = container;
    this.participantToggle = primary;
    this.supporterToggle = secondary;
    this.volunteerToggle = progress;
  }

  @Override
  @NonNull
  public View getRoot() {
    // 0 and any value above 3, including bind's 4, go to getContainer as a LinearLayout. 1 and 2
    // go to getLayout as a ConstraintLayout. 3 casts to FrameLayout, which matches inflate.
    if (viewType == 0) {
      return getContainer();
    }
    if (viewType == 1) {
      return getLayout();
    }
    if (viewType == 2) {
      return getLayout();
    }
    if (viewType == 3) {
      return ((FrameLayout) container);
    }
    return getContainer();
  }

  @NonNull
  public LinearLayout getContainer() {
    // Both branches cast container to LinearLayout.
    if (viewType == 0) {
      return ((LinearLayout) container);
    }
    return ((LinearLayout) container);
  }

  @NonNull
  public ConstraintLayout getLayout() {
    if (viewType == 1) {
      return ((ConstraintLayout) container);
    }
    return ((ConstraintLayout) container);
  }

  @NonNull
  public static RoleToggleBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each look-up, so a break leaves it naming the first RoleToggle not found.
    missingId: {
      id = R.id.participantToggle;
      RoleToggle participantToggle = (RoleToggle) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (participantToggle == null) {
        break missingId;
      }

      id = R.id.supporterToggle;
      RoleToggle supporterToggle = (RoleToggle) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (supporterToggle == null) {
        break missingId;
      }

      id = R.id.volunteerToggle;
      RoleToggle volunteerToggle = (RoleToggle) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (volunteerToggle == null) {
        break missingId;
      }

      // viewType 4 sends getRoot to getContainer, so rootView must be a LinearLayout or the cast
      // here throws.
      return new RoleToggleBinding((LinearLayout) rootView, participantToggle, supporterToggle,
          volunteerToggle, 4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RoleToggleBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, root receives no LayoutParams from a parent and
    // is returned unattached.
    View root = inflater.inflate(R.layout.marker_poi, null, false);
    int id;
    missingId: {
      id = R.id.background;
      ImageView background = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.border;
      ImageView border = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (border == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (icon == null) {
        break missingId;
      }

      // background, border and icon land in participantToggle, supporterToggle and volunteerToggle
      // through the general constructor. root must be a FrameLayout.
      return new RoleToggleBinding((FrameLayout) root, background, border, icon, 3);
    }
    // id holds whichever of background, border or icon was not found.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
