/*
 * Binds a RecyclerView inside a FrameLayout container. getRoot returns the container, so callers
 * reach the list through the recyclerView field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class RecyclerFrameBinding implements ViewBinding {
   public final FrameLayout container;
   public final RecyclerView recyclerView;

   public RecyclerFrameBinding(FrameLayout container, RecyclerView recyclerView) {
      this.container = container;
      this.recyclerView = recyclerView;
   }

   @Override
   public final View getRoot() {
      return this.container;
   }
}
