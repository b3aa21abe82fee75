/*
 * Gives typed access to the three views of a merge layout that is inflated straight into its host
 * view group. inflate attaches the layout's children to the parent and then calls bind on that
 * same parent. bind looks each child up by id and wraps them, and the parent itself serves as the
 * binding's root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mylaps.eventapp.granfondohincapieseries.R;

/**
 * Binding of view_veldezo_input (a merge layout) inside nu.veldezo.shared.components.VeldezoInput:
 * the text field, the eye of a password field and the error text.
 */
public final class ViewVeldezoInputBinding implements ViewBinding {
    /**
     * The host group the merged children were added to; getRoot returns it, so the binding has no
     * root view of its own.
     */
    @NonNull
    private final ViewGroup rootView;

    @NonNull
    public final EditText input;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView error;

    public ViewVeldezoInputBinding(@NonNull ViewGroup rootView, @NonNull EditText input, @NonNull ImageView icon, @NonNull TextView error) {
        this.rootView = rootView;
        this.input = input;
        this.icon = icon;
        this.error = error;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** Inflates the views into parent (the VeldezoInput itself). */
    @NonNull
    public static ViewVeldezoInputBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // With a non-null parent, this form attaches the inflated children to it, which a merge
        // layout needs because it has no root element of its own.
        inflater.inflate(R.layout.view_veldezo_input, parent);
        return bind(parent);
    }

    /** Throws NullPointerException naming the first view of the layout that is missing. */
    @NonNull
    public static ViewVeldezoInputBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching, so breaking out on the first null leaves id
        // holding the missing view's id for the message below.
        missingId: {
            id = R.id.input;
            EditText input = ViewBindings.findChildViewById(rootView, id);
            if (input == null) {
                break missingId;
            }
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }
            id = R.id.error;
            TextView error = ViewBindings.findChildViewById(rootView, id);
            if (error == null) {
                break missingId;
            }
            // The cast needs rootView to be a ViewGroup, as the host of a merge layout is.
            return new ViewVeldezoInputBinding((ViewGroup) rootView, input, icon, error);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
