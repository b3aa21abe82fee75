/*
 * Minimal ViewBinding that stores one view given at construction and returns it from getRoot, with
 * no child look-ups.
 */
package app.ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class RootViewBinding implements ViewBinding {

  public final View root;

  public RootViewBinding(View root) {
    this.root = root;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
