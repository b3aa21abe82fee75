/*
 * Binds item_ranking_empty, a LinearLayout root holding a message TextView and a retry
 * MaterialButton. bind checks the two children in that order and throws on the first missing one.
 * After that the binding exposes both as public fields.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.mylaps.eventapp.granfondohincapieseries.R;

/**
 * Binding of item_ranking_empty: the row of a ranking without results.
 */
public final class ItemRankingEmptyBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView message;
    public final MaterialButton retryButton;

    public ItemRankingEmptyBinding(LinearLayout rootView, TextView message, MaterialButton retryButton) {
        this.rootView = rootView;
        this.message = message;
        this.retryButton = retryButton;
    }

    /**
     * Declared to return View, so callers that need the LinearLayout type use the public rootView
     * field.
     */
    @Override
    public View getRoot() {
        return rootView;
    }

    public static ItemRankingEmptyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemRankingEmptyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params; the view is added below only when the flag is
        // true.
        View root = inflater.inflate(R.layout.item_ranking_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemRankingEmptyBinding bind(View rootView) {
        int id;
        // If message is missing, the break leaves id at R.id.message and retryButton is never
        // searched. The name of that id goes into the exception.
        missingId: {
            id = R.id.message;
            TextView message = ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }
            id = R.id.retryButton;
            MaterialButton retryButton = ViewBindings.findChildViewById(rootView, id);
            if (retryButton == null) {
                break missingId;
            }
            return new ItemRankingEmptyBinding((LinearLayout) rootView, message, retryButton);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
