/*
 * Holds every view of the options dialog layout, each checked to exist when the binding is built.
 * inflate creates the layout and passes its root to bind. bind looks up each view by id beneath
 * that root in a fixed order, then either builds the binding or throws on the first view that is
 * absent. All fields are set once in the constructor and never change.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mylaps.eventapp.granfondohincapieseries.R;

/**
 * Binding of dialog_options: the options dialog of dialog.OptionsDialogBuilder (header, three
 * option rows, cancel and confirm buttons).
 */
public final class DialogOptionsBinding implements ViewBinding {
    /**
     * The layout's top view; getRoot returns this same object, so callers may use either.
     */
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final View header;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView message;

    @NonNull
    public final View emptySpace;

    @NonNull
    public final View firstOptionContainer;

    @NonNull
    public final TextView firstOption;

    @NonNull
    public final View secondOptionContainer;

    @NonNull
    public final TextView secondOption;

    @NonNull
    public final View thirdOptionContainer;

    @NonNull
    public final TextView thirdOption;

    @NonNull
    public final View cancelDivider;

    @NonNull
    public final View cancelContainer;

    @NonNull
    public final TextView cancelButton;

    @NonNull
    public final View buttonDivider;

    @NonNull
    public final TextView confirmButton;

    /**
     * Stores the views as given, without checking them; bind is the path that makes sure each one
     * exists.
     */
    public DialogOptionsBinding(@NonNull LinearLayout root, @NonNull View header, @NonNull TextView title, @NonNull TextView message, @NonNull View emptySpace, @NonNull View firstOptionContainer, @NonNull TextView firstOption, @NonNull View secondOptionContainer, @NonNull TextView secondOption, @NonNull View thirdOptionContainer, @NonNull TextView thirdOption, @NonNull View cancelDivider, @NonNull View cancelContainer, @NonNull TextView cancelButton, @NonNull View buttonDivider, @NonNull TextView confirmButton) {
        this.root = root;
        this.header = header;
        this.title = title;
        this.message = message;
        this.emptySpace = emptySpace;
        this.firstOptionContainer = firstOptionContainer;
        this.firstOption = firstOption;
        this.secondOptionContainer = secondOptionContainer;
        this.secondOption = secondOption;
        this.thirdOptionContainer = thirdOptionContainer;
        this.thirdOption = thirdOption;
        this.cancelDivider = cancelDivider;
        this.cancelContainer = cancelContainer;
        this.cancelButton = cancelButton;
        this.buttonDivider = buttonDivider;
        this.confirmButton = confirmButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static DialogOptionsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated detached, even when attachToParent is true. The parent is
        // still passed so that its layout params apply to the root.
        View root = inflater.inflate(R.layout.dialog_options, parent, false);
        if (attachToParent) {
            // Attaching needs a parent; with attachToParent true, a null parent throws here.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view of the layout that is missing. */
    @NonNull
    public static DialogOptionsBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so that when a lookup fails it names the view that stopped
        // the search.
        int id;
        // Any break jumps past the return straight to the throw below. The block ends only by
        // returning a complete binding or by breaking.
        missingId: {
            id = R.id.header;
            // The search covers the children of rootView and their descendants, not rootView
            // itself. If rootView is not a ViewGroup, every lookup finds nothing.
            View header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.title;
            // The view found is cast to the declared type, so a view with this id but of another
            // type throws ClassCastException instead of being reported missing.
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.message;
            TextView message = ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }

            id = R.id.emptySpace;
            View emptySpace = ViewBindings.findChildViewById(rootView, id);
            if (emptySpace == null) {
                break missingId;
            }

            id = R.id.firstOptionContainer;
            View firstOptionContainer = ViewBindings.findChildViewById(rootView, id);
            if (firstOptionContainer == null) {
                break missingId;
            }

            id = R.id.firstOption;
            TextView firstOption = ViewBindings.findChildViewById(rootView, id);
            if (firstOption == null) {
                break missingId;
            }

            id = R.id.secondOptionContainer;
            View secondOptionContainer = ViewBindings.findChildViewById(rootView, id);
            if (secondOptionContainer == null) {
                break missingId;
            }

            id = R.id.secondOption;
            TextView secondOption = ViewBindings.findChildViewById(rootView, id);
            if (secondOption == null) {
                break missingId;
            }

            id = R.id.thirdOptionContainer;
            View thirdOptionContainer = ViewBindings.findChildViewById(rootView, id);
            if (thirdOptionContainer == null) {
                break missingId;
            }

            id = R.id.thirdOption;
            TextView thirdOption = ViewBindings.findChildViewById(rootView, id);
            if (thirdOption == null) {
                break missingId;
            }

            id = R.id.cancelDivider;
            View cancelDivider = ViewBindings.findChildViewById(rootView, id);
            if (cancelDivider == null) {
                break missingId;
            }

            id = R.id.cancelContainer;
            View cancelContainer = ViewBindings.findChildViewById(rootView, id);
            if (cancelContainer == null) {
                break missingId;
            }

            id = R.id.cancelButton;
            TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.buttonDivider;
            View buttonDivider = ViewBindings.findChildViewById(rootView, id);
            if (buttonDivider == null) {
                break missingId;
            }

            id = R.id.confirmButton;
            TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            // This is reached only when all fifteen lookups succeed. The root must be a
            // LinearLayout, or the cast throws.
            return new DialogOptionsBinding((LinearLayout) rootView, header, title, message, emptySpace, firstOptionContainer, firstOption, secondOptionContainer, secondOption, thirdOptionContainer, thirdOption, cancelDivider, cancelContainer, cancelButton, buttonDivider, confirmButton);
        }
        // id still holds the failed lookup. If title is absent, the message ends with the full
        // resource name of R.id.title, in the package:id/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
