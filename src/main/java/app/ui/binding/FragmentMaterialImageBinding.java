/*
 * Binds the profile-image layout, rooted in a LinearLayout, so code can reach its title, image and
 * five further controls through final fields instead of repeated lookups. inflate builds the tree
 * unattached, optionally adds it to a parent and passes the root to bind. bind resolves the seven
 * ids in a fixed order and returns the binding or throws, naming the first id it could not find.
 */
package app.ui.binding;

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

/**
 * Binding of fragment_material_image: the Material profile image screen (nu.veldezo.sportid.image.MaterialImageFragment).
 */
public final class FragmentMaterialImageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView title;

    @NonNull
    public final ImageView image;

    /**
     * Typed only as View, like the four fields after it, so bind checks that a view with this id
     * exists but not its class; any button or loader API on it needs a cast.
     */
    @NonNull
    public final View circleContainer;

    @NonNull
    public final View selectAndStartButton;

    @NonNull
    public final View selectAndStartLoader;

    @NonNull
    public final View reset;

    @NonNull
    public final View skip;

    public FragmentMaterialImageBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull ImageView image, @NonNull View circleContainer, @NonNull View selectAndStartButton, @NonNull View selectAndStartLoader, @NonNull View reset, @NonNull View skip) {
        this.rootView = rootView;
        this.title = title;
        this.image = image;
        this.circleContainer = circleContainer;
        this.selectAndStartButton = selectAndStartButton;
        this.selectAndStartLoader = selectAndStartLoader;
        this.reset = reset;
        this.skip = skip;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMaterialImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMaterialImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to addView below so the returned view is always the layout's root,
        // which bind then searches.
        View root = inflater.inflate(R.layout.fragment_material_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view of the layout that is missing. */
    @NonNull
    public static FragmentMaterialImageBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress; when a lookup returns null, the break leaves
        // this value for the resource-name message.
        int id;
        missingId: {
            id = R.id.title;
            // The generic result is cast to the declared type at this assignment, so a view of
            // another class under this id throws ClassCastException here instead of reaching the
            // break.
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.circleContainer;
            View circleContainer = ViewBindings.findChildViewById(rootView, id);
            if (circleContainer == null) {
                break missingId;
            }

            id = R.id.selectAndStartButton;
            View selectAndStartButton = ViewBindings.findChildViewById(rootView, id);
            if (selectAndStartButton == null) {
                break missingId;
            }

            id = R.id.selectAndStartLoader;
            View selectAndStartLoader = ViewBindings.findChildViewById(rootView, id);
            if (selectAndStartLoader == null) {
                break missingId;
            }

            id = R.id.reset;
            View reset = ViewBindings.findChildViewById(rootView, id);
            if (reset == null) {
                break missingId;
            }

            id = R.id.skip;
            View skip = ViewBindings.findChildViewById(rootView, id);
            if (skip == null) {
                break missingId;
            }

            // Only reached once all seven ids resolved; the root cast to LinearLayout still throws
            // ClassCastException if the layout's root has another type.
            return new FragmentMaterialImageBinding((LinearLayout) rootView, title, image, circleContainer, selectAndStartButton, selectAndStartLoader, reset, skip);
        }
        // Resolves the missing id to its resource name, e.g. one ending in id/skip, so the message
        // names the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
