/*
 * Binds both a settings switch row and an empty-state view into one type. bind checks four
 * children of a RelativeLayout row and stores them with viewType 2. inflate inflates the switch
 * row and hands it to bind. inflateEmpty inflates R.layout.item_empty, checks five children and
 * stores them with viewType 0. getRoot then casts toggle or divider to the root class for that
 * viewType.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.slider.RangeSlider;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.mylaps.eventapp.granfondohincapieseries.R;

import nu.veldezo.event_core.components.EventButton;

public final class SettingsSwitchBinding implements ViewBinding {

  public final int viewType;
  public final View toggle;
  public final View content;
  public final View divider;
  public final ImageView icon;
  public final android.widget.TextView title;
  public final android.widget.TextView message;

  /**
   * Arguments are stored under their own names, and viewType is taken unchecked.
   */
  public SettingsSwitchBinding(ViewGroup toggle, View content, View divider, ImageView icon,
      android.widget.TextView title, android.widget.TextView message, int viewType) {
    this.viewType = viewType;
    this.toggle = toggle;
    this.content = content;
    this.divider = divider;
    this.icon = icon;
    this.title = title;
    this.message = message;
  }

  /**
   * viewType 1. The LinearLayout goes into divider, which getRoot returns, and the RangeSlider
   * goes into toggle. The two TextViews go into title and message.
   */
  public SettingsSwitchBinding(LinearLayout container, ImageView primary, RangeSlider secondary,
      LinearLayout progress, android.widget.TextView linkImage, android.widget.TextView name) {
    this.viewType = 1;
    this.divider = container;
    this.icon = primary;
    this.toggle = secondary;
    this.content = progress;
    this.title = linkImage;
    this.message = name;
  }

  @Override
  @NonNull
  public View getRoot() {
    // 0 casts toggle to ConstraintLayout and 1 casts divider to LinearLayout. Any other value
    // casts toggle to RelativeLayout.
    if (viewType == 0) {
      return ((ConstraintLayout) toggle);
    }
    if (viewType == 1) {
      return ((LinearLayout) divider);
    }
    return ((RelativeLayout) toggle);
  }

  @NonNull
  public static SettingsSwitchBinding bind(@NonNull View rootView) {
    // The cast runs before any look-up, so a root that is not a RelativeLayout throws
    // ClassCastException before the missing-view checks.
    RelativeLayout container = (RelativeLayout) rootView;
    int id;
    // A null look-up breaks out with id still naming that view.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      android.widget.TextView title = (android.widget.TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toggle;
      SwitchMaterial toggle = (SwitchMaterial) ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      // container fills both toggle and content, and the SwitchMaterial is stored in message. With
      // viewType 2, getRoot returns the RelativeLayout from toggle.
      return new SettingsSwitchBinding(container, container, divider, icon, title, toggle, 2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SettingsSwitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    // parent only supplies LayoutParams because attachToRoot is false, and it may be null. bind
    // then does all the checks.
    View root = inflater.inflate(R.layout.item_settings_switch, parent, false);
    return bind(root);
  }

  @NonNull
  public static SettingsSwitchBinding inflateEmpty(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    // Inflated like the switch row, with attachToRoot false, but checked here rather than through
    // bind.
    View root = inflater.inflate(R.layout.item_empty, parent, false);
    int id;
    missingId: {
      id = R.id.button;
      EventButton button = (EventButton) ViewBindings.findChildViewById(root, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = (LinearLayout) ViewBindings.findChildViewById(root, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(root, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.message;
      android.widget.TextView message = (android.widget.TextView) ViewBindings.findChildViewById(root, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.title;
      android.widget.TextView title = (android.widget.TextView) ViewBindings.findChildViewById(root, id);
      if (title == null) {
        break missingId;
      }

      // By the constructor's order, root goes to toggle, button to content, content to divider,
      // message to title and title to message. viewType 0 makes getRoot cast root to
      // ConstraintLayout.
      return new SettingsSwitchBinding((ConstraintLayout) root, button, content, icon, message, title,
          0);
    }
    // id names the first of button, content, icon, message or title that was not found.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
