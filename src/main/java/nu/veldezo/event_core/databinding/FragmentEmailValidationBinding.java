/*
 * Gives the email validation screen typed access to its FrameLayout root and five child views.
 * inflate builds the tree and hands it to bind. bind checks the back button, confirm button,
 * address text, loader and resend button in that order. The first one absent stops the checks, and
 * its resource name goes into a NullPointerException; otherwise all five go to the constructor.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import com.mylaps.eventapp.granfondohincapieseries.R;

/**
 * Binding of fragment_email_validation: the back button, the address, the confirm and resend buttons and the loader.
 */
public final class FragmentEmailValidationBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final ImageButton backButton;
    public final MaterialButton confirmButton;
    public final TextView email;
    public final ProgressBar loader;
    public final MaterialButton resendButton;

    public FragmentEmailValidationBinding(FrameLayout rootView, ImageButton backButton, MaterialButton confirmButton, TextView email, ProgressBar loader, MaterialButton resendButton) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.confirmButton = confirmButton;
        this.email = email;
        this.loader = loader;
        this.resendButton = resendButton;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentEmailValidationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout params here. Attaching is done manually below, so
        // attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_email_validation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentEmailValidationBinding bind(View rootView) {
        int id;
        // The labelled block lets each failed lookup jump straight to the error path below without
        // nested ifs. The return inside is the only way to leave with a binding.
        missingId: {
            id = R.id.backButton;
            ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }
            id = R.id.confirmButton;
            MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }
            id = R.id.email;
            TextView email = ViewBindings.findChildViewById(rootView, id);
            if (email == null) {
                break missingId;
            }
            id = R.id.loader;
            ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
            if (loader == null) {
                break missingId;
            }
            id = R.id.resendButton;
            MaterialButton resendButton = ViewBindings.findChildViewById(rootView, id);
            if (resendButton == null) {
                break missingId;
            }
            // The cast assumes the layout root is a FrameLayout. Any other root type fails here
            // with ClassCastException, even after every child was found.
            return new FragmentEmailValidationBinding((FrameLayout) rootView, backButton, confirmButton, email, loader, resendButton);
        }
        // getResourceName turns the numeric id into package:type/entry form. When only the loader
        // is absent, the message therefore ends in id/loader.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
