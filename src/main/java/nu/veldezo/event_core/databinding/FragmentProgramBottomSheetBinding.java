/*
 * Holds typed references to the program sheet: a content frame, a loader, a race list and a title
 * under a LinearLayout root. inflate creates the tree and hands its root to bind, and bind can
 * also be called on an existing tree. bind checks four ids in order and returns a complete binding
 * or throws with the name of the first one missing.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mylaps.eventapp.granfondohincapieseries.R;

/**
 * Binding of fragment_program_bottom_sheet: the program sheet (container is the root).
 */
public final class FragmentProgramBottomSheetBinding implements ViewBinding {
    /**
     * Both this and container are set to the same root, so either name reaches the same
     * LinearLayout.
     */
    public final LinearLayout rootView;
    public final LinearLayout container;
    public final FrameLayout content;
    public final ProgressBar loader;
    public final RecyclerView raceRecycler;
    public final TextView title;

    /**
     * There is no container argument; the constructor derives it from rootView.
     */
    public FragmentProgramBottomSheetBinding(LinearLayout rootView, FrameLayout content, ProgressBar loader, RecyclerView raceRecycler, TextView title) {
        this.rootView = rootView;
        this.container = rootView;
        this.content = content;
        this.loader = loader;
        this.raceRecycler = raceRecycler;
        this.title = title;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentProgramBottomSheetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentProgramBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false and adding the view by hand makes the call return the layout root, not
        // parent, while parent still shapes its layout params.
        View root = inflater.inflate(R.layout.fragment_program_bottom_sheet, parent, false);
        // parent must be non-null when this is true, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentProgramBottomSheetBinding bind(View rootView) {
        int id;
        // Each id is stored before its lookup, so a break leaves id on the view that failed; if
        // raceRecycler is absent, content and loader were found and the message names
        // raceRecycler.
        missingId: {
            id = R.id.content;
            FrameLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }
            id = R.id.loader;
            ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
            if (loader == null) {
                break missingId;
            }
            id = R.id.raceRecycler;
            RecyclerView raceRecycler = ViewBindings.findChildViewById(rootView, id);
            if (raceRecycler == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the given root is not a LinearLayout.
            return new FragmentProgramBottomSheetBinding((LinearLayout) rootView, content, loader, raceRecycler, title);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
