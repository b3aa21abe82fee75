/*
 * Gives typed access to the six child views of the forgot-password layout. Both inflate overloads
 * build the tree and pass it to bind, which finds each view by id, casts the root and hands all of
 * them to the constructor. bind also works on a tree inflated elsewhere. After that the binding
 * only holds references and does no more lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.mylaps.eventapp.granfondohincapieseries.R;
import nu.veldezo.shared.components.VeldezoInput;

/**
 * Binding of fragment_veldezo_forgot_password: the Veldezo forgot-password screen.
 */
public final class FragmentVeldezoForgotPasswordBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final ImageButton closeButton;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView description;

    @NonNull
    public final VeldezoInput emailInput;

    @NonNull
    public final MaterialButton resetButton;

    @NonNull
    public final ProgressBar resetProgress;

    /**
     * Stores the views as given without checks; only bind makes sure none of them is missing.
     */
    public FragmentVeldezoForgotPasswordBinding(@NonNull ScrollView rootView, @NonNull ImageButton closeButton, @NonNull TextView title, @NonNull TextView description, @NonNull VeldezoInput emailInput, @NonNull MaterialButton resetButton, @NonNull ProgressBar resetProgress) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.title = title;
        this.description = description;
        this.emailInput = emailInput;
        this.resetButton = resetButton;
        this.resetProgress = resetProgress;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentVeldezoForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVeldezoForgotPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching is wanted, so parent only supplies
        // layout params and the call returns the layout's own root rather than the parent;
        // attaching is then done by hand below.
        View root = inflater.inflate(R.layout.fragment_veldezo_forgot_password, parent, false);
        if (attachToParent) {
            // Runs only when attachToParent is true, which needs a non-null parent or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view of the layout that is missing. */
    @NonNull
    public static FragmentVeldezoForgotPasswordBinding bind(@NonNull View rootView) {
        int id;
        // Any failed lookup breaks out of this labelled block to the throw below, with id still
        // set to the failed id; the return inside is the only normal exit.
        missingId: {
            // Lookups stop at the first miss, so only one view is reported: with closeButton found
            // and title absent, id is R.id.title at the break and the message ends in id/title.
            id = R.id.closeButton;
            ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.emailInput;
            VeldezoInput emailInput = ViewBindings.findChildViewById(rootView, id);
            if (emailInput == null) {
                break missingId;
            }

            id = R.id.resetButton;
            MaterialButton resetButton = ViewBindings.findChildViewById(rootView, id);
            if (resetButton == null) {
                break missingId;
            }

            id = R.id.resetProgress;
            ProgressBar resetProgress = ViewBindings.findChildViewById(rootView, id);
            if (resetProgress == null) {
                break missingId;
            }

            // Needs the inflated root to be a ScrollView; any other root class fails here with
            // ClassCastException after all six views were found.
            return new FragmentVeldezoForgotPasswordBinding((ScrollView) rootView, closeButton, title, description, emailInput, resetButton, resetProgress);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
