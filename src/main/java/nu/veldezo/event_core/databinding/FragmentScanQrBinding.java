/*
 * Holds the views of the QR scanning screen: the barcode scanner view, a back button, and a
 * loading overlay with its progress indicator. inflate builds the layout and calls bind, which
 * looks up the four children in a fixed order and throws on the first one it cannot find. bind
 * casts the root to FrameLayout, so the layout's top element must be one.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.mylaps.eventapp.granfondohincapieseries.R;

/**
 * Binding of fragment_scan_qr: the camera's QR scanner, the back button and the loading overlay.
 */
public final class FragmentScanQrBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final DecoratedBarcodeView scanner;

    @NonNull
    public final ImageButton back;

    @NonNull
    public final FrameLayout loadingOverlay;

    @NonNull
    public final ProgressBar loadingIndicator;

    /**
     * Stores the views as given; only bind checks that each one exists.
     */
    public FragmentScanQrBinding(@NonNull FrameLayout rootView, @NonNull DecoratedBarcodeView scanner, @NonNull ImageButton back, @NonNull FrameLayout loadingOverlay, @NonNull ProgressBar loadingIndicator) {
        this.rootView = rootView;
        this.scanner = scanner;
        this.back = back;
        this.loadingOverlay = loadingOverlay;
        this.loadingIndicator = loadingIndicator;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentScanQrBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so no container layout parameters and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentScanQrBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters here; attaching is done by hand afterwards,
        // which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_scan_qr, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view of the layout that is missing. */
    @NonNull
    public static FragmentScanQrBinding bind(@NonNull View rootView) {
        // Keeps the id of the current lookup for the throw after the block.
        int id;
        missingId: {
            // Lookups run scanner, back, loadingOverlay, loadingIndicator, and the first null ends
            // the search: with back and loadingIndicator both absent, the message names back.
            id = R.id.scanner;
            DecoratedBarcodeView scanner = ViewBindings.findChildViewById(rootView, id);
            if (scanner == null) {
                break missingId;
            }

            id = R.id.back;
            ImageButton back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.loadingOverlay;
            FrameLayout loadingOverlay = ViewBindings.findChildViewById(rootView, id);
            if (loadingOverlay == null) {
                break missingId;
            }

            id = R.id.loadingIndicator;
            ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
            if (loadingIndicator == null) {
                break missingId;
            }

            // Throws ClassCastException here if the root is not a FrameLayout.
            return new FragmentScanQrBinding((FrameLayout) rootView, scanner, back, loadingOverlay, loadingIndicator);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
