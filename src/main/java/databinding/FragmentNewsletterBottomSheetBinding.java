/*
 * Wraps the newsletter sheet's layout so its views can be reached as fields: inflate builds the
 * view tree and hands it to bind, which finds each required child by id and fails on the first one
 * that is absent. The root LinearLayout is stored twice, as rootView for getRoot and as container,
 * because the layout's container is the root itself.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.mylaps.eventapp.granfondohincapieseries.R;

/**
 * Binding of fragment_newsletter_bottom_sheet: description, sign-up and skip buttons and the loader
 * (container is the root).
 */
public final class FragmentNewsletterBottomSheetBinding implements ViewBinding {
    public final LinearLayout rootView;
    /**
     * The same object as rootView. bind never looks it up, because ViewBindings.findChildViewById
     * searches only the root's children and would never return the root.
     */
    public final LinearLayout container;
    public final TextView description;
    public final ProgressBar loader;
    public final MaterialButton signUpButton;
    public final MaterialButton skipButton;

    public FragmentNewsletterBottomSheetBinding(LinearLayout rootView, TextView description, ProgressBar loader, MaterialButton signUpButton, MaterialButton skipButton) {
        this.rootView = rootView;
        this.container = rootView;
        this.description = description;
        this.loader = loader;
        this.signUpButton = signUpButton;
        this.skipButton = skipButton;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentNewsletterBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated against parent but not attached, so the root gets parent's layout params;
        // attaching is done by hand below. A null parent with attachToParent true fails at
        // addView.
        View root = inflater.inflate(R.layout.fragment_newsletter_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentNewsletterBottomSheetBinding bind(View rootView) {
        int id;
        // id always holds the id of the lookup in progress, so a break out of this block leaves it
        // set to the first missing view, which the lines after the block name in the error.
        missingId: {
            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }
            id = R.id.loader;
            ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
            if (loader == null) {
                break missingId;
            }
            id = R.id.signUpButton;
            MaterialButton signUpButton = ViewBindings.findChildViewById(rootView, id);
            if (signUpButton == null) {
                break missingId;
            }
            id = R.id.skipButton;
            MaterialButton skipButton = ViewBindings.findChildViewById(rootView, id);
            if (skipButton == null) {
                break missingId;
            }
            return new FragmentNewsletterBottomSheetBinding((LinearLayout) rootView, description, loader, signUpButton, skipButton);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
