/*
 * Binds the selfie camera screen: a texture view for the preview, capture, close and switch
 * buttons, a nested confirmation layout and a loading overlay. bind looks up the children in
 * order, wraps the confirmation container in its own binding, and constructs this binding or
 * throws naming the first missing id. The constructor copies overlayRecycler out of the nested
 * binding, so callers can reach that list from this binding.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mylaps.eventapp.granfondohincapieseries.R;

/**
 * Binding of fragment_selfie: camera preview, close, switch and capture buttons, the confirmation
 * of a taken photo (with the overlay strip, also reachable here as overlayRecycler) and the
 * loading overlay.
 */
public final class FragmentSelfieBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final TextureView cameraView;
    public final ImageButton captureButton;
    public final ImageButton close;
    /**
     * A nested binding rather than a view; its views are reached through it, and its own root is
     * the container found by bind.
     */
    public final LayoutSelfieConfirmationBinding confirmationContainer;
    public final FrameLayout loadingOverlay;
    public final RecyclerView overlayRecycler;
    public final ImageButton switchButton;

    /**
     * overlayRecycler is not a parameter; it is read from confirmationContainer, so a null
     * confirmationContainer makes this constructor throw NullPointerException.
     */
    public FragmentSelfieBinding(FrameLayout rootView, TextureView cameraView, ImageButton captureButton, ImageButton close, LayoutSelfieConfirmationBinding confirmationContainer, FrameLayout loadingOverlay, ImageButton switchButton) {
        this.rootView = rootView;
        this.cameraView = cameraView;
        this.captureButton = captureButton;
        this.close = close;
        this.confirmationContainer = confirmationContainer;
        this.loadingOverlay = loadingOverlay;
        // Reads the nested binding's field once, at construction, and keeps that reference.
        this.overlayRecycler = confirmationContainer.overlayRecycler;
        this.switchButton = switchButton;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentSelfieBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Uses the parent only for layout parameters; attaching below requires a non-null parent
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_selfie, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentSelfieBinding bind(View rootView) {
        // Keeps the id of the current lookup for the throw after the block.
        int id;
        missingId: {
            // Lookups run cameraView, captureButton, close, confirmationContainer, loadingOverlay,
            // switchButton; the first null ends the search and is the one reported.
            id = R.id.cameraView;
            TextureView cameraView = ViewBindings.findChildViewById(rootView, id);
            if (cameraView == null) {
                break missingId;
            }
            id = R.id.captureButton;
            ImageButton captureButton = ViewBindings.findChildViewById(rootView, id);
            if (captureButton == null) {
                break missingId;
            }
            id = R.id.close;
            ImageButton close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }
            id = R.id.confirmationContainer;
            // Found as a plain View, because only the nested binding built from it is kept.
            View confirmationContainer = ViewBindings.findChildViewById(rootView, id);
            if (confirmationContainer == null) {
                break missingId;
            }
            // The nested bind runs before loadingOverlay and switchButton are checked; an
            // exception from it leaves this method directly, and the remaining views are not
            // looked up.
            LayoutSelfieConfirmationBinding confirmationBinding = LayoutSelfieConfirmationBinding.bind(confirmationContainer);
            id = R.id.loadingOverlay;
            FrameLayout loadingOverlay = ViewBindings.findChildViewById(rootView, id);
            if (loadingOverlay == null) {
                break missingId;
            }
            id = R.id.switchButton;
            ImageButton switchButton = ViewBindings.findChildViewById(rootView, id);
            if (switchButton == null) {
                break missingId;
            }
            // Throws ClassCastException if the root is not a FrameLayout.
            return new FragmentSelfieBinding((FrameLayout) rootView, cameraView, captureButton, close, confirmationBinding, loadingOverlay, switchButton);
        }
        // Resolves the id to its resource name for the message.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
