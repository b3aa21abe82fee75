/*
 * Holds typed references to the profile image page of the profile setup. Its LinearLayout root
 * holds a title, a description, an image and two EventButtons named actionButton and
 * continueButton. inflate builds the tree and calls bind, which looks up the five views in order
 * and builds the instance, or throws naming the first view it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mylaps.eventapp.granfondohincapieseries.R;
import nu.veldezo.event_core.components.EventButton;

/**
 * Binding of fragment_profile_setup_image: the profile image page of the profile setup.
 */
public final class FragmentProfileSetupImageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final ImageView image;

    /**
     * One of two EventButtons on this page; it is told apart from continueButton only by its id.
     */
    @NonNull
    public final EventButton actionButton;

    @NonNull
    public final EventButton continueButton;

    /**
     * Stores the references as given and performs no checks of its own.
     */
    public FragmentProfileSetupImageBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText, @NonNull TextView descriptionText, @NonNull ImageView image, @NonNull EventButton actionButton, @NonNull EventButton continueButton) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.image = image;
        this.actionButton = actionButton;
        this.continueButton = continueButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentProfileSetupImageBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout parameters are not resolved against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentProfileSetupImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is always false here, so the inflater returns the page's own root. Any add to
        // the parent is done just below.
        View root = inflater.inflate(R.layout.fragment_profile_setup_image, parent, false);
        // attachToParent true requires a non-null parent; otherwise addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view of the layout that is missing. */
    @NonNull
    public static FragmentProfileSetupImageBinding bind(@NonNull View rootView) {
        int id;
        // The order is titleText, descriptionText, image, actionButton, continueButton. If both
        // buttons are missing, only actionButton is reported, because its check breaks first.
        missingId: {
            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.descriptionText;
            TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }

            // R.id.image is also used in other profile layouts. This causes no clash, because the
            // lookup searches only the tree under this rootView.
            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.actionButton;
            EventButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            // Same type as actionButton, so swapping the two ids in the layout would still bind
            // without error; only the id decides which field gets which button.
            id = R.id.continueButton;
            EventButton continueButton = ViewBindings.findChildViewById(rootView, id);
            if (continueButton == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root is not a LinearLayout.
            return new FragmentProfileSetupImageBinding((LinearLayout) rootView, titleText, descriptionText, image, actionButton, continueButton);
        }
        // Converts the id left by the break into its package:type/entry resource name, so the
        // message ends in, for example, id/continueButton.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
