/*
 * Binds the shortcut detail bottom sheet layout to public fields: a FrameLayout holding a WebView,
 * a loader and two MaterialButtons. inflate loads the layout and passes its root to bind. bind
 * resolves the destination button, the link button, the loader and the web view in that order, and
 * throws on the first absent id. Nothing here loads a page into the web view or sets click
 * handlers.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import com.mylaps.eventapp.granfondohincapieseries.R;

/**
 * Binding of fragment_shortcut_detail_bottom_sheet: the shortcut's page, its link and destination buttons and the loader.
 */
public final class FragmentShortcutDetailBottomSheetBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final MaterialButton destinationButton;
    public final MaterialButton linkButton;
    public final ProgressBar loader;
    /**
     * Bound as a plain WebView; this class applies no settings, client or URL to it.
     */
    public final WebView webView;

    public FragmentShortcutDetailBottomSheetBinding(FrameLayout rootView, MaterialButton destinationButton, MaterialButton linkButton, ProgressBar loader, WebView webView) {
        this.rootView = rootView;
        this.destinationButton = destinationButton;
        this.linkButton = linkButton;
        this.loader = loader;
        this.webView = webView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * The only inflate overload; a true attachToParent with a null parent throws
     * NullPointerException at addView.
     */
    public static FragmentShortcutDetailBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout root that bind casts, not the
        // parent.
        View root = inflater.inflate(R.layout.fragment_shortcut_detail_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentShortcutDetailBottomSheetBinding bind(View rootView) {
        int id;
        // Lookups run with destinationButton first, and id is set before each one. So if both
        // buttons are missing, the break leaves id at R.id.destinationButton, and the message
        // names that button only.
        missingId: {
            id = R.id.destinationButton;
            MaterialButton destinationButton = ViewBindings.findChildViewById(rootView, id);
            if (destinationButton == null) {
                break missingId;
            }
            id = R.id.linkButton;
            MaterialButton linkButton = ViewBindings.findChildViewById(rootView, id);
            if (linkButton == null) {
                break missingId;
            }
            id = R.id.loader;
            ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
            if (loader == null) {
                break missingId;
            }
            id = R.id.webView;
            // A view of another class under this id throws ClassCastException at this assignment,
            // not the missing-id error.
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }
            // The root must be a FrameLayout, or this cast throws ClassCastException.
            return new FragmentShortcutDetailBottomSheetBinding((FrameLayout) rootView, destinationButton, linkButton, loader, webView);
        }
        // getResourceName turns the id held at the break into its package:type/name form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
