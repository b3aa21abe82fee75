/*
 * Binds the create-profile bottom sheet: a description text and one button inside a LinearLayout
 * root. bind finds the button and the description, in that order, and builds the binding or throws
 * naming the first one missing. The constructor sets container to the root and actionButton to the
 * same object as createProfileButton, so each pair of fields refers to one view.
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
 * Binding of fragment_selfie_create_profile_bottom_sheet: description and the create-profile button
 * (container is the root). The button is also reachable as actionButton, the name the dispatchers
 * use.
 */
public final class FragmentSelfieCreateProfileBottomSheetBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final LinearLayout container;
    public final TextView description;
    public final MaterialButton createProfileButton;
    public final MaterialButton actionButton;

    /**
     * Takes three views but fills five fields: container repeats the root and actionButton repeats
     * createProfileButton.
     */
    public FragmentSelfieCreateProfileBottomSheetBinding(LinearLayout rootView, TextView description, MaterialButton createProfileButton) {
        this.rootView = rootView;
        this.container = rootView;
        this.description = description;
        this.createProfileButton = createProfileButton;
        this.actionButton = createProfileButton;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentSelfieCreateProfileBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters; when attachToParent is true it must be
        // non-null for the addView below.
        View root = inflater.inflate(R.layout.fragment_selfie_create_profile_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentSelfieCreateProfileBottomSheetBinding bind(View rootView) {
        // Holds the id of the current lookup, so after a break it names the missing view.
        int id;
        missingId: {
            // The button is looked up first, so if both views are absent, the message names
            // createProfileButton.
            id = R.id.createProfileButton;
            MaterialButton createProfileButton = ViewBindings.findChildViewById(rootView, id);
            if (createProfileButton == null) {
                break missingId;
            }
            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }
            // Throws ClassCastException if the root is not a LinearLayout.
            return new FragmentSelfieCreateProfileBottomSheetBinding((LinearLayout) rootView, description, createProfileButton);
        }
        // Converts the numeric id into its resource name for the message.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
