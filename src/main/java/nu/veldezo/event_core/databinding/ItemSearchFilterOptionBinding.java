/*
 * Binds item_search_filter_option, a LinearLayout root holding one CheckedTextView, either by
 * inflating the layout or by wrapping an existing view. It throws when that child is absent.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mylaps.eventapp.granfondohincapieseries.R;

/**
 * Binding of item_search_filter_option: one option, checked while selected.
 */
public final class ItemSearchFilterOptionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * A CheckedTextView, so its checked state is kept by the view itself and can be set with
     * setChecked.
     */
    @NonNull
    public final CheckedTextView name;

    public ItemSearchFilterOptionBinding(@NonNull LinearLayout rootView, @NonNull CheckedTextView name) {
        this.rootView = rootView;
        this.name = name;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSearchFilterOptionBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's XML layout params are not applied; use the three-argument
        // form to get them.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSearchFilterOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params. The add below runs when attachToParent is true,
        // and then needs a non-null parent.
        View root = inflater.inflate(R.layout.item_search_filter_option, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view of the layout that is missing. */
    @NonNull
    public static ItemSearchFilterOptionBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.name;
            CheckedTextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            // Reached only when name was found; the cast throws ClassCastException if the root is
            // not a LinearLayout.
            return new ItemSearchFilterOptionBinding((LinearLayout) rootView, name);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
