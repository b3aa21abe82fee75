/*
 * Binds a LinearLayout root holding an EventInput field and an EventActionButton. getRoot returns
 * that LinearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import nu.veldezo.event_core.components.EventActionButton;
import nu.veldezo.event_core.components.EventInput;

import androidx.viewbinding.ViewBinding;

public final class EventInputBinding implements ViewBinding {
   public final LinearLayout root;
   public final EventActionButton actionButton;
   public final EventInput input;

   /**
    * Arguments come as root, input, then action button, which differs from the order the fields
    * are declared in.
    */
   public EventInputBinding(LinearLayout root, EventInput input, EventActionButton actionButton) {
      this.root = root;
      this.input = input;
      this.actionButton = actionButton;
   }

   @Override
   public final View getRoot() {
      return this.root;
   }
}
