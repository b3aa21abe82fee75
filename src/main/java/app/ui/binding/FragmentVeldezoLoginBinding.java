/*
 * Gives typed access to the seven child views of the log-in layout, rooted at a ScrollView. Both
 * inflate overloads produce the tree and pass it to bind, which checks each id in order, casts the
 * root and builds the binding. bind can also wrap a tree inflated elsewhere. The two input fields
 * share one type, so they are told apart only by their ids.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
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
 * Binding of fragment_veldezo_login: the Veldezo log-in screen (inputLayout is the password).
 */
public final class FragmentVeldezoLoginBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final ImageButton closeButton;

    @NonNull
    public final TextView title;

    @NonNull
    public final VeldezoInput emailInput;

    @NonNull
    public final VeldezoInput inputLayout;

    @NonNull
    public final MaterialButton loginButton;

    @NonNull
    public final MaterialButton forgotPasswordButton;

    /**
     * Parameter order matters: emailInput and inputLayout, and loginButton and
     * forgotPasswordButton, have the same types, so swapped arguments still compile.
     */
    public FragmentVeldezoLoginBinding(@NonNull ScrollView rootView, @NonNull ImageButton backButton, @NonNull ImageButton closeButton, @NonNull TextView title, @NonNull VeldezoInput emailInput, @NonNull VeldezoInput inputLayout, @NonNull MaterialButton loginButton, @NonNull MaterialButton forgotPasswordButton) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.closeButton = closeButton;
        this.title = title;
        this.emailInput = emailInput;
        this.inputLayout = inputLayout;
        this.loginButton = loginButton;
        this.forgotPasswordButton = forgotPasswordButton;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentVeldezoLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the root without parent layout params and unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVeldezoLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the call returns the layout's root rather than parent, which
        // bind needs; parent still shapes the root's layout params.
        View root = inflater.inflate(R.layout.fragment_veldezo_login, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true, or addView fails with
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view of the layout that is missing. */
    @NonNull
    public static FragmentVeldezoLoginBinding bind(@NonNull View rootView) {
        int id;
        // Each break leaves the block with id set to the lookup that failed; the throw after it
        // reports that id.
        missingId: {
            id = R.id.backButton;
            ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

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

            id = R.id.emailInput;
            VeldezoInput emailInput = ViewBindings.findChildViewById(rootView, id);
            if (emailInput == null) {
                break missingId;
            }

            id = R.id.inputLayout;
            VeldezoInput inputLayout = ViewBindings.findChildViewById(rootView, id);
            if (inputLayout == null) {
                break missingId;
            }

            id = R.id.loginButton;
            MaterialButton loginButton = ViewBindings.findChildViewById(rootView, id);
            if (loginButton == null) {
                break missingId;
            }

            // This is the last lookup: reaching the break here means all six earlier views were
            // found, and the message ends in id/forgotPasswordButton.
            id = R.id.forgotPasswordButton;
            MaterialButton forgotPasswordButton = ViewBindings.findChildViewById(rootView, id);
            if (forgotPasswordButton == null) {
                break missingId;
            }

            // The root must be a ScrollView or this cast throws ClassCastException.
            return new FragmentVeldezoLoginBinding((ScrollView) rootView, backButton, closeButton, title, emailInput, inputLayout, loginButton, forgotPasswordButton);
        }
        // getResourceName returns the package:type/entry form of the id, which becomes the message
        // text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
