/*
 * Holds the views of the share-result screen: the back button, the map container, an overlay
 * image, a race loader with its overlay, and the selfie and share buttons. inflate loads the
 * layout and passes its root to bind, which resolves the seven children in turn and stops at the
 * first absent one. Unlike the settings bindings, this class carries no nullability annotations,
 * keeps its root in a public field, returns the root from getRoot as a plain View and has no
 * one-argument inflate.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.mylaps.eventapp.granfondohincapieseries.R;

/**
 * Binding of fragment_share_result: back, the race map with its loading overlay, the result overlay
 * image, share and selfie buttons.
 */
public final class FragmentShareResultBinding implements ViewBinding {
    /**
     * Public, so callers can reach the typed LinearLayout directly instead of casting the View
     * from getRoot.
     */
    public final LinearLayout rootView;
    public final ImageButton back;
    /**
     * Only the container is held; this class adds no fragment to it.
     */
    public final FragmentContainerView map;
    public final ImageView overlayImage;
    public final ProgressBar raceLoader;
    public final FrameLayout raceLoadingOverlay;
    public final MaterialButton selfieButton;
    public final MaterialButton shareButton;

    public FragmentShareResultBinding(LinearLayout rootView, ImageButton back, FragmentContainerView map, ImageView overlayImage, ProgressBar raceLoader, FrameLayout raceLoadingOverlay, MaterialButton selfieButton, MaterialButton shareButton) {
        this.rootView = rootView;
        this.back = back;
        this.map = map;
        this.overlayImage = overlayImage;
        this.raceLoader = raceLoader;
        this.raceLoadingOverlay = raceLoadingOverlay;
        this.selfieButton = selfieButton;
        this.shareButton = shareButton;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * There is no one-argument overload here; callers without a parent pass null and false,
     * because true with a null parent throws NullPointerException at addView.
     */
    public static FragmentShareResultBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the layout root, not the parent, is returned for bind.
        View root = inflater.inflate(R.layout.fragment_share_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentShareResultBinding bind(View rootView) {
        int id;
        // id is set before each lookup, so the break keeps the first missing id. For example, if
        // back, map and overlayImage exist but raceLoader does not, the message names raceLoader.
        missingId: {
            id = R.id.back;
            ImageButton back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }
            id = R.id.map;
            // The generic lookup casts at this assignment, so a view of another class under this
            // id throws ClassCastException instead of the missing-id error.
            FragmentContainerView map = ViewBindings.findChildViewById(rootView, id);
            if (map == null) {
                break missingId;
            }
            id = R.id.overlayImage;
            ImageView overlayImage = ViewBindings.findChildViewById(rootView, id);
            if (overlayImage == null) {
                break missingId;
            }
            id = R.id.raceLoader;
            ProgressBar raceLoader = ViewBindings.findChildViewById(rootView, id);
            if (raceLoader == null) {
                break missingId;
            }
            id = R.id.raceLoadingOverlay;
            FrameLayout raceLoadingOverlay = ViewBindings.findChildViewById(rootView, id);
            if (raceLoadingOverlay == null) {
                break missingId;
            }
            id = R.id.selfieButton;
            MaterialButton selfieButton = ViewBindings.findChildViewById(rootView, id);
            if (selfieButton == null) {
                break missingId;
            }
            id = R.id.shareButton;
            MaterialButton shareButton = ViewBindings.findChildViewById(rootView, id);
            if (shareButton == null) {
                break missingId;
            }
            // Casts the root to LinearLayout; another root type throws ClassCastException.
            return new FragmentShareResultBinding((LinearLayout) rootView, back, map, overlayImage, raceLoader, raceLoadingOverlay, selfieButton, shareButton);
        }
        // missingName is the readable package:type/name of the id where the lookup stopped.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
