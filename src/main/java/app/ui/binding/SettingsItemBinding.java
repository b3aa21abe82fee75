/*
 * Wraps settings-row layouts of four shapes. Each constructor fixes viewType at 0 to 3 and fills
 * container, title, toggle and divider from differently typed views. getRoot uses viewType to cast
 * container back to its class, except for 2, where the root is held in divider.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;

public final class SettingsItemBinding implements ViewBinding {

  public final int viewType;
  public final View container;
  public final View toggle;
  public final android.widget.TextView title;
  public final View divider;

  /**
   * primary becomes divider and the ImageView becomes toggle.
   */
  public SettingsItemBinding(FrameLayout container, View primary, ImageView secondary, android.widget.TextView title) {
    this.viewType = 0;
    this.container = container;
    this.divider = primary;
    this.toggle = secondary;
    this.title = title;
  }

  /**
   * The middle TextView is stored in divider and the last in toggle, so both hold TextViews here.
   */
  public SettingsItemBinding(LinearLayout container, android.widget.TextView title, android.widget.TextView divider, android.widget.TextView toggle) {
    this.viewType = 1;
    this.container = container;
    this.title = title;
    this.divider = divider;
    this.toggle = toggle;
  }

  /**
   * primary goes into divider and is the view getRoot returns for viewType 2. secondary goes into
   * container.
   */
  public SettingsItemBinding(View primary, View secondary, android.widget.TextView title, SwitchMaterial toggle) {
    this.viewType = 2;
    this.divider = primary;
    this.container = secondary;
    this.title = title;
    this.toggle = toggle;
  }

  /**
   * The ImageView becomes toggle and the trailing TextView becomes divider.
   */
  public SettingsItemBinding(ConstraintLayout container, android.widget.TextView title, ImageView primary, TextView secondary) {
    this.viewType = 3;
    this.container = container;
    this.title = title;
    this.toggle = primary;
    this.divider = secondary;
  }

  @Override
  public View getRoot() {
    // 0 casts to FrameLayout and 1 to LinearLayout, 2 returns divider uncast, and any other value
    // casts to ConstraintLayout. A mismatched class throws ClassCastException.
    if (viewType == 0) {
      return ((FrameLayout) container);
    }
    if (viewType == 1) {
      return ((LinearLayout) container);
    }
    if (viewType == 2) {
      return (divider);
    }
    return ((ConstraintLayout) container);
  }
}
