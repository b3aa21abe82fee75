/*
 * Wraps layout_follow_pin_keyboard: a LinearLayout holding a GridLayout of keys plus delete and
 * scan-QR image buttons. Both inflate overloads end in bind, which looks up grid, buttonDelete and
 * buttonScanQr in that order and builds the binding only if all three exist. The keys inside grid
 * are not fields of the binding; callers reach them through grid.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mylaps.eventapp.granfondohincapieseries.R;

/**
 * Binding of layout_follow_pin_keyboard: the digit keys (tagged digit0 to digit9) in grid, delete and scan-QR keys.
 */
public final class LayoutFollowPinKeyboardBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final GridLayout grid;

    @NonNull
    public final ImageButton buttonDelete;

    @NonNull
    public final ImageButton buttonScanQr;

    public LayoutFollowPinKeyboardBinding(@NonNull LinearLayout rootView, @NonNull GridLayout grid, @NonNull ImageButton buttonDelete, @NonNull ImageButton buttonScanQr) {
        this.rootView = rootView;
        this.grid = grid;
        this.buttonDelete = buttonDelete;
        this.buttonScanQr = buttonScanQr;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutFollowPinKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as passing a null parent and false: the keyboard root is returned unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutFollowPinKeyboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_follow_pin_keyboard, parent, false);
        if (attachToParent) {
            // attachToParent requires a non-null parent, or this call throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view of the layout that is missing. */
    @NonNull
    public static LayoutFollowPinKeyboardBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // bind checks only that grid exists, not how many keys it holds or their tags, so a
            // grid lacking a digit key still binds.
            id = R.id.grid;
            GridLayout grid = ViewBindings.findChildViewById(rootView, id);
            if (grid == null) {
                break missingId;
            }

            id = R.id.buttonDelete;
            ImageButton buttonDelete = ViewBindings.findChildViewById(rootView, id);
            if (buttonDelete == null) {
                break missingId;
            }

            id = R.id.buttonScanQr;
            ImageButton buttonScanQr = ViewBindings.findChildViewById(rootView, id);
            if (buttonScanQr == null) {
                break missingId;
            }

            return new LayoutFollowPinKeyboardBinding((LinearLayout) rootView, grid, buttonDelete, buttonScanQr);
        }
        // Example: if buttonDelete is missing, id was set to R.id.buttonDelete before the break,
        // so the message names it and buttonScanQr is not searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
