/*
 * Binds the circuit-breaker dialog layout to its button and message text, with a LinearLayout
 * root. inflate creates the view and bind wraps an existing one. Both end in the same lookups, so
 * neither returns a binding while a child is missing.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import com.mylaps.eventapp.granfondohincapieseries.R;

/**
 * Binding of fragment_circuit_breaker_dialog: the circuit-breaker message and its button.
 */
public final class FragmentCircuitBreakerDialogBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final MaterialButton button;
    public final TextView message;

    public FragmentCircuitBreakerDialogBinding(LinearLayout rootView, MaterialButton button, TextView message) {
        this.rootView = rootView;
        this.button = button;
        this.message = message;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentCircuitBreakerDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflated with attachToParent false. When the flag is set, the root is added to
        // parent right after, so the binding's root is still the inflated layout.
        View root = inflater.inflate(R.layout.fragment_circuit_breaker_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentCircuitBreakerDialogBinding bind(View rootView) {
        int id;
        // button is checked before message, so if both are absent the thrown message names the
        // button id.
        missingId: {
            id = R.id.button;
            MaterialButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }
            id = R.id.message;
            TextView message = ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }
            // The constructor only stores the views as given and does no checks of its own.
            return new FragmentCircuitBreakerDialogBinding((LinearLayout) rootView, button, message);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
