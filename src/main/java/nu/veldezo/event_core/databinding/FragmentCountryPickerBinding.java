/*
 * Holds typed references to the country picker layout's LinearLayout root, its container and its
 * EditText. inflate builds the view tree, optionally attaches it, then passes it to bind. bind
 * looks up each child by id and either returns a binding holding both or throws, naming the id it
 * could not find.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mylaps.eventapp.granfondohincapieseries.R;

/**
 * Binding of fragment_country_picker: the country field's container and its input.
 */
public final class FragmentCountryPickerBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final LinearLayout container;
    public final EditText input;

    public FragmentCountryPickerBinding(LinearLayout rootView, LinearLayout container, EditText input) {
        this.rootView = rootView;
        this.container = container;
        this.input = input;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentCountryPickerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater give the root layout params from parent
        // without attaching it. Attaching happens below only on request, so attachToParent true
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_country_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentCountryPickerBinding bind(View rootView) {
        int id;
        // id is set before each lookup, so a break leaves it on the view that was not found. For
        // example, with container present and input absent, the message ends in id/input.
        missingId: {
            id = R.id.container;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }
            id = R.id.input;
            EditText input = ViewBindings.findChildViewById(rootView, id);
            if (input == null) {
                break missingId;
            }
            return new FragmentCountryPickerBinding((LinearLayout) rootView, container, input);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
