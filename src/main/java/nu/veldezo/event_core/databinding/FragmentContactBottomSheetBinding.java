/*
 * Binds the contact sheet layout under a FrameLayout root: the loader, the layout holding the
 * social links, and the url button. inflate creates the view, attaches it to parent only when told
 * to, and passes it to bind. bind finds each child by id and builds the binding once all three
 * exist; otherwise it throws a NullPointerException with the missing view's resource name.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import com.mylaps.eventapp.granfondohincapieseries.R;

/**
 * Binding of fragment_contact_bottom_sheet: the contact sheet's button, its social links and its loader.
 */
public final class FragmentContactBottomSheetBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final ProgressBar loader;
    public final LinearLayout socialLinksLayout;
    public final MaterialButton urlButton;

    public FragmentContactBottomSheetBinding(FrameLayout rootView, ProgressBar loader, LinearLayout socialLinksLayout, MaterialButton urlButton) {
        this.rootView = rootView;
        this.loader = loader;
        this.socialLinksLayout = socialLinksLayout;
        this.urlButton = urlButton;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * parent may be null only when attachToParent is false, since the attach step calls addView on
     * it.
     */
    public static FragmentContactBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_contact_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentContactBottomSheetBinding bind(View rootView) {
        int id;
        // Lookup order is loader, socialLinksLayout, urlButton. id is overwritten before each
        // lookup, so on a break it names the one that failed; for example, urlButton when only the
        // button is missing.
        missingId: {
            id = R.id.loader;
            ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
            if (loader == null) {
                break missingId;
            }
            id = R.id.socialLinksLayout;
            LinearLayout socialLinksLayout = ViewBindings.findChildViewById(rootView, id);
            if (socialLinksLayout == null) {
                break missingId;
            }
            id = R.id.urlButton;
            MaterialButton urlButton = ViewBindings.findChildViewById(rootView, id);
            if (urlButton == null) {
                break missingId;
            }
            return new FragmentContactBottomSheetBinding((FrameLayout) rootView, loader, socialLinksLayout, urlButton);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
