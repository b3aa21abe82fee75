/*
 * Binds the start-number input block. It holds a LinearLayout root, a card, a TextInputLayout, a
 * TextInputEditText, a status icon and a description text. Both inflate overloads end in bind,
 * which casts the root and finds the five views under it in that order. bind throws naming the
 * first view not found. The edit text is exposed under three fields, startNumberInput, input and
 * editText, all set from one argument.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mylaps.eventapp.granfondohincapieseries.R;

/**
 * Binding of layout_start_number_input: the start-number field: the card with the big number input and its status icon, and the description under it.
 */
public final class LayoutStartNumberInputBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The same LinearLayout as rootView and getRoot(), because bind passes one cast of the root
     * for both.
     */
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final CardView card;

    /**
     * Found by id under the root, separately from startNumberInput. Nothing checks that the two
     * are parent and child.
     */
    @NonNull
    public final TextInputLayout startNumberInputLayout;

    @NonNull
    public final TextInputEditText startNumberInput;

    @NonNull
    public final ImageView statusIcon;

    @NonNull
    public final TextView description;

    /** Same as startNumberInput. */
    @NonNull
    public final TextInputEditText input;

    /** Same as startNumberInput: the edit text of the start number field. */
    @NonNull
    public final TextInputEditText editText;

    /**
     * Takes the edit text once; input and editText have no parameters of their own.
     */
    public LayoutStartNumberInputBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout root, @NonNull CardView card, @NonNull TextInputLayout startNumberInputLayout, @NonNull TextInputEditText startNumberInput, @NonNull ImageView statusIcon, @NonNull TextView description) {
        this.rootView = rootView;
        this.root = root;
        this.card = card;
        this.startNumberInputLayout = startNumberInputLayout;
        this.startNumberInput = startNumberInput;
        this.statusIcon = statusIcon;
        this.description = description;
        // Because these aliases are assigned from the same argument, input and editText can never
        // point to a different view than startNumberInput.
        this.input = startNumberInput;
        this.editText = startNumberInput;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutStartNumberInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutStartNumberInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with false gives the root its layout params without adding it;
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_start_number_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view of the layout that is missing. */
    @NonNull
    public static LayoutStartNumberInputBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The cast runs before any lookup, so a root of another type throws ClassCastException
            // before any missing view is named.
            LinearLayout root = (LinearLayout) rootView;

            id = R.id.card;
            CardView card = ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }

            id = R.id.startNumberInputLayout;
            TextInputLayout startNumberInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (startNumberInputLayout == null) {
                break missingId;
            }

            // Searched from the root and not from startNumberInputLayout, so it is found anywhere
            // under the root.
            id = R.id.startNumberInput;
            TextInputEditText startNumberInput = ViewBindings.findChildViewById(rootView, id);
            if (startNumberInput == null) {
                break missingId;
            }

            id = R.id.statusIcon;
            ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
            if (statusIcon == null) {
                break missingId;
            }

            // description is the last lookup. If it alone is missing, the four earlier views pass
            // their checks and the message names description.
            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            return new LayoutStartNumberInputBinding((LinearLayout) rootView, root, card, startNumberInputLayout, startNumberInput, statusIcon, description);
        }
        // id holds the lookup that came back null, and getResourceName turns it into the name
        // shown in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
