/*
 * Gives typed access to the nine child views of the image screen's layout, whose root is a
 * LinearLayout. The inflate overloads create the tree and pass it to bind, which looks up each id
 * under the root in a fixed order and then builds the binding from the results. A caller may also
 * bind a tree it inflated itself. Five of the views are held as plain View, so only View methods
 * are available on them without a cast.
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
 * Binding of fragment_veldezo_image: the Veldezo profile image screen (nu.veldezo.sportid.image.VeldezoImageFragment).
 */
public final class FragmentVeldezoImageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView description;

    @NonNull
    public final ImageView preview;

    /**
     * Held as View because bind asks for no narrower type, so any view class with this id is
     * accepted.
     */
    @NonNull
    public final View circleBackground;

    @NonNull
    public final View cameraIcon;

    @NonNull
    public final ImageView avatar;

    @NonNull
    public final View selectAndStartButton;

    @NonNull
    public final View reset;

    @NonNull
    public final View skip;

    /**
     * Takes the views in the same order bind passes them; the constructor checks none of them.
     */
    public FragmentVeldezoImageBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull TextView description, @NonNull ImageView preview, @NonNull View circleBackground, @NonNull View cameraIcon, @NonNull ImageView avatar, @NonNull View selectAndStartButton, @NonNull View reset, @NonNull View skip) {
        this.rootView = rootView;
        this.title = title;
        this.description = description;
        this.preview = preview;
        this.circleBackground = circleBackground;
        this.cameraIcon = cameraIcon;
        this.avatar = avatar;
        this.selectAndStartButton = selectAndStartButton;
        this.reset = reset;
        this.skip = skip;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentVeldezoImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVeldezoImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is passed only so the root gets layout params from it; with attachToRoot false
        // the layout's own root comes back instead of parent.
        View root = inflater.inflate(R.layout.fragment_veldezo_image, parent, false);
        if (attachToParent) {
            // Only reached with attachToParent true, so that case needs a non-null parent; the
            // view is added after inflation rather than by the inflater.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view of the layout that is missing. */
    @NonNull
    public static FragmentVeldezoImageBinding bind(@NonNull View rootView) {
        int id;
        // A break from this block lands on the throw with id naming the last lookup tried;
        // finishing all lookups returns from inside instead.
        missingId: {
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            // Reached only after title and description were found; if preview is absent, id is
            // R.id.preview at the break and the later six ids are never looked up.
            id = R.id.preview;
            ImageView preview = ViewBindings.findChildViewById(rootView, id);
            if (preview == null) {
                break missingId;
            }

            id = R.id.circleBackground;
            View circleBackground = ViewBindings.findChildViewById(rootView, id);
            if (circleBackground == null) {
                break missingId;
            }

            id = R.id.cameraIcon;
            View cameraIcon = ViewBindings.findChildViewById(rootView, id);
            if (cameraIcon == null) {
                break missingId;
            }

            id = R.id.avatar;
            ImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.selectAndStartButton;
            View selectAndStartButton = ViewBindings.findChildViewById(rootView, id);
            if (selectAndStartButton == null) {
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

            // Throws ClassCastException if the root is not a LinearLayout, even though every child
            // was found.
            return new FragmentVeldezoImageBinding((LinearLayout) rootView, title, description, preview, circleBackground, cameraIcon, avatar, selectAndStartButton, reset, skip);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
