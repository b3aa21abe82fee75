/*
 * Binds the log-in layout so code gets typed, non-null access to its close button, title, email
 * and password fields with their layouts, and the log-in and forgot-password buttons. The two
 * inflate overloads create the tree without attaching it and pass its root to bind. bind resolves
 * the eight ids one by one in field order; the first id that comes back null ends the search and
 * is reported by name in a NullPointerException.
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mylaps.eventapp.granfondohincapieseries.R;

/**
 * Binding of fragment_material_login: the Material log-in screen (inputLayout is the password).
 */
public final class FragmentMaterialLoginBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final ImageButton closeButton;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextInputLayout emailLayout;

    @NonNull
    public final TextInputEditText emailEditText;

    /**
     * Paired with passwordEditText as emailLayout is with emailEditText; each is a separately
     * required id, so dropping either from the layout makes bind throw.
     */
    @NonNull
    public final TextInputLayout inputLayout;

    @NonNull
    public final TextInputEditText passwordEditText;

    @NonNull
    public final MaterialButton loginButton;

    @NonNull
    public final MaterialButton forgotPasswordButton;

    /**
     * Stores each argument as given without checking it; the non-null guarantee comes from bind.
     */
    public FragmentMaterialLoginBinding(@NonNull ScrollView rootView, @NonNull ImageButton closeButton, @NonNull TextView title, @NonNull TextInputLayout emailLayout, @NonNull TextInputEditText emailEditText, @NonNull TextInputLayout inputLayout, @NonNull TextInputEditText passwordEditText, @NonNull MaterialButton loginButton, @NonNull MaterialButton forgotPasswordButton) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.title = title;
        this.emailLayout = emailLayout;
        this.emailEditText = emailEditText;
        this.inputLayout = inputLayout;
        this.passwordEditText = passwordEditText;
        this.loginButton = loginButton;
        this.forgotPasswordButton = forgotPasswordButton;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMaterialLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attach, so the root gets no parent
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMaterialLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached so the call returns the layout root that bind expects; with
        // attach set to true the inflater would return the parent instead.
        View root = inflater.inflate(R.layout.fragment_material_login, parent, false);
        // A true attachToParent needs a non-null parent, since addView is called on it unguarded.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view of the layout that is missing. */
    @NonNull
    public static FragmentMaterialLoginBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block gives all eight failed lookups one exit; because id is updated before
        // each lookup, after a break it names the view that was not found.
        missingId: {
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

            id = R.id.emailLayout;
            TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
            if (emailLayout == null) {
                break missingId;
            }

            id = R.id.emailEditText;
            // findChildViewById searches beneath the root at any depth, so this field is found
            // even when it sits inside emailLayout rather than directly under the root.
            TextInputEditText emailEditText = ViewBindings.findChildViewById(rootView, id);
            if (emailEditText == null) {
                break missingId;
            }

            id = R.id.inputLayout;
            TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
            if (inputLayout == null) {
                break missingId;
            }

            id = R.id.passwordEditText;
            TextInputEditText passwordEditText = ViewBindings.findChildViewById(rootView, id);
            if (passwordEditText == null) {
                break missingId;
            }

            id = R.id.loginButton;
            MaterialButton loginButton = ViewBindings.findChildViewById(rootView, id);
            if (loginButton == null) {
                break missingId;
            }

            id = R.id.forgotPasswordButton;
            MaterialButton forgotPasswordButton = ViewBindings.findChildViewById(rootView, id);
            if (forgotPasswordButton == null) {
                break missingId;
            }

            // Reached only after all eight lookups succeed; the ScrollView cast is the last step
            // that can still fail.
            return new FragmentMaterialLoginBinding((ScrollView) rootView, closeButton, title, emailLayout, emailEditText, inputLayout, passwordEditText, loginButton, forgotPasswordButton);
        }
        // getResourceName gives the full resource name, for example one ending in
        // id/forgotPasswordButton, so the exception text says which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
