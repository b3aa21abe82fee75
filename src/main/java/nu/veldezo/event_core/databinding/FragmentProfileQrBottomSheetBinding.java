/*
 * Holds typed references to the QR code bottom sheet. Its LinearLayout root holds a progress bar
 * named loader and a LinearLayout named content, together with the participant's name and start
 * number, the QR image, and the share and scan buttons. inflate builds the tree and passes it to
 * bind. bind looks the seven views up in order, then returns an instance or throws naming the
 * first one it could not find. The binding only holds references; whatever switches between the
 * loader and the content lives outside it.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.mylaps.eventapp.granfondohincapieseries.R;
import nu.veldezo.event_core.components.EventButton;

/**
 * Binding of fragment_profile_qr_bottom_sheet: the QR code sheet: the loader, then the code with the participant, share and scan.
 */
public final class FragmentProfileQrBottomSheetBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * A separate view from content, so the two can be shown or hidden independently through their
     * own fields.
     */
    @NonNull
    public final ProgressBar loader;

    /**
     * Held as a LinearLayout. The lookup is typed by this field, so if the layout used another
     * view type under this id, that mismatch would surface as a ClassCastException.
     */
    @NonNull
    public final LinearLayout content;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView startNumber;

    @NonNull
    public final ImageView qrImage;

    @NonNull
    public final EventButton shareButton;

    @NonNull
    public final MaterialButton scanButton;

    /**
     * Stores the references as given and performs no checks of its own.
     */
    public FragmentProfileQrBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar loader, @NonNull LinearLayout content, @NonNull TextView name, @NonNull TextView startNumber, @NonNull ImageView qrImage, @NonNull EventButton shareButton, @NonNull MaterialButton scanButton) {
        this.rootView = rootView;
        this.loader = loader;
        this.content = content;
        this.name = name;
        this.startNumber = startNumber;
        this.qrImage = qrImage;
        this.shareButton = shareButton;
        this.scanButton = scanButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentProfileQrBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout parameters are not resolved against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentProfileQrBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes the parent only for layout parameters and never attaches here, so the inflater
        // returns the sheet's root, which bind needs.
        View root = inflater.inflate(R.layout.fragment_profile_qr_bottom_sheet, parent, false);
        // If attachToParent is true, parent must not be null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view of the layout that is missing. */
    @NonNull
    public static FragmentProfileQrBottomSheetBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup searches the whole tree under the root, so name, startNumber, qrImage and
        // the buttons are found whether or not they sit inside content.
        missingId: {
            id = R.id.loader;
            ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
            if (loader == null) {
                break missingId;
            }

            id = R.id.content;
            LinearLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            // id is set before each lookup, so if, for example, loader and content are found but
            // name is not, the block is left with id equal to R.id.name.
            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.startNumber;
            TextView startNumber = ViewBindings.findChildViewById(rootView, id);
            if (startNumber == null) {
                break missingId;
            }

            id = R.id.qrImage;
            ImageView qrImage = ViewBindings.findChildViewById(rootView, id);
            if (qrImage == null) {
                break missingId;
            }

            id = R.id.shareButton;
            EventButton shareButton = ViewBindings.findChildViewById(rootView, id);
            if (shareButton == null) {
                break missingId;
            }

            id = R.id.scanButton;
            MaterialButton scanButton = ViewBindings.findChildViewById(rootView, id);
            if (scanButton == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout's root is not a LinearLayout.
            return new FragmentProfileQrBottomSheetBinding((LinearLayout) rootView, loader, content, name, startNumber, qrImage, shareButton, scanButton);
        }
        // The resource name has the form package:type/entry, so the message points straight at the
        // missing id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
