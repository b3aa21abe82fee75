/*
 * Binds item_ranking_load_next, a FrameLayout root with one ProgressBar, through the same
 * inflate-then-bind path as the other bindings in this package.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mylaps.eventapp.granfondohincapieseries.R;

/**
 * Binding of item_ranking_load_next: the row that loads the next page.
 */
public final class ItemRankingLoadNextBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final ProgressBar progress;

    public ItemRankingLoadNextBinding(FrameLayout rootView, ProgressBar progress) {
        this.rootView = rootView;
        this.progress = progress;
    }

    /**
     * Typed as View here; use the public rootView field to get the FrameLayout.
     */
    @Override
    public View getRoot() {
        return rootView;
    }

    public static ItemRankingLoadNextBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemRankingLoadNextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only lends layout params. Attaching is done below when the flag is true,
        // which then needs a non-null parent.
        View root = inflater.inflate(R.layout.item_ranking_load_next, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemRankingLoadNextBinding bind(View rootView) {
        int id;
        missingId: {
            // Setting id first means the exception, if thrown, names R.id.progress.
            id = R.id.progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }
            // The cast throws ClassCastException when the root is not a FrameLayout.
            return new ItemRankingLoadNextBinding((FrameLayout) rootView, progress);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
