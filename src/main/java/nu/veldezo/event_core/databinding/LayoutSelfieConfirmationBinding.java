/*
 * Binds a ScrollView-rooted screen: a preview image, an overlay image, an overlay RecyclerView and
 * the retake, share and share-on-timeline buttons. It has only bind and no inflate, so a caller
 * must inflate the layout itself and pass its root. bind looks the six views up in a fixed order,
 * stops at the first one missing and throws with its name.
 */
package nu.veldezo.event_core.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.mylaps.eventapp.granfondohincapieseries.R;

/**
 * Binding of layout_selfie_confirmation: the taken photo with its overlay, the overlay strip and
 * the retake, share and share-on-timeline buttons (root is the ScrollView).
 */
public final class LayoutSelfieConfirmationBinding implements ViewBinding {
    /**
     * The root is a public field, and getRoot returns it typed as View, so a caller that needs it
     * as a ScrollView reads this field.
     */
    public final ScrollView root;
    public final ImageView overlayImage;
    public final RecyclerView overlayRecycler;
    public final ImageView previewImage;
    public final MaterialButton retakeButton;
    public final MaterialButton shareButton;
    public final MaterialButton shareOnTimelineButton;

    /**
     * The fields carry no null annotations, but bind only ever passes views it found.
     */
    public LayoutSelfieConfirmationBinding(ScrollView root, ImageView overlayImage, RecyclerView overlayRecycler, ImageView previewImage, MaterialButton retakeButton, MaterialButton shareButton, MaterialButton shareOnTimelineButton) {
        this.root = root;
        this.overlayImage = overlayImage;
        this.overlayRecycler = overlayRecycler;
        this.previewImage = previewImage;
        this.retakeButton = retakeButton;
        this.shareButton = shareButton;
        this.shareOnTimelineButton = shareOnTimelineButton;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static LayoutSelfieConfirmationBinding bind(View rootView) {
        int id;
        // The lookup order is overlayImage, overlayRecycler, previewImage, retakeButton,
        // shareButton, shareOnTimelineButton. If retakeButton and shareButton are both missing,
        // the message names retakeButton.
        missingId: {
            id = R.id.overlayImage;
            ImageView overlayImage = ViewBindings.findChildViewById(rootView, id);
            if (overlayImage == null) {
                break missingId;
            }
            id = R.id.overlayRecycler;
            RecyclerView overlayRecycler = ViewBindings.findChildViewById(rootView, id);
            if (overlayRecycler == null) {
                break missingId;
            }
            id = R.id.previewImage;
            ImageView previewImage = ViewBindings.findChildViewById(rootView, id);
            if (previewImage == null) {
                break missingId;
            }
            id = R.id.retakeButton;
            MaterialButton retakeButton = ViewBindings.findChildViewById(rootView, id);
            if (retakeButton == null) {
                break missingId;
            }
            id = R.id.shareButton;
            MaterialButton shareButton = ViewBindings.findChildViewById(rootView, id);
            if (shareButton == null) {
                break missingId;
            }
            id = R.id.shareOnTimelineButton;
            MaterialButton shareOnTimelineButton = ViewBindings.findChildViewById(rootView, id);
            if (shareOnTimelineButton == null) {
                break missingId;
            }
            // The cast is the only check on the root's type, and it runs after all six lookups
            // succeed. A root of another type therefore throws ClassCastException here.
            return new LayoutSelfieConfirmationBinding((ScrollView) rootView, overlayImage, overlayRecycler, previewImage, retakeButton, shareButton, shareOnTimelineButton);
        }
        // id still holds the lookup that came back null, and its full resource name goes into the
        // message.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
