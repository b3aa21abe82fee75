/*
 * Binds the shortcut list layout to public fields: a FrameLayout with a back button, a loader and
 * a RecyclerView. inflate loads the layout and hands its root to bind, which needs all three ids
 * present before it calls the constructor.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mylaps.eventapp.granfondohincapieseries.R;

/**
 * Binding of fragment_shortcut_list: the back button, the shortcuts and the loader.
 */
public final class FragmentShortcutListBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final ImageButton backButton;
    public final ProgressBar loader;
    /**
     * Only the view is bound; no adapter or layout manager is set by this class.
     */
    public final RecyclerView recyclerView;

    public FragmentShortcutListBinding(FrameLayout rootView, ImageButton backButton, ProgressBar loader, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.loader = loader;
        this.recyclerView = recyclerView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * The only inflate overload; passing true with a null parent throws NullPointerException at
     * addView.
     */
    public static FragmentShortcutListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the layout root, not the parent, reaches bind.
        View root = inflater.inflate(R.layout.fragment_shortcut_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentShortcutListBinding bind(View rootView) {
        int id;
        // id is set before each lookup, so a break reports the first missing id. For example, with
        // backButton present and loader absent, the message names loader even if recyclerView is
        // missing too.
        missingId: {
            id = R.id.backButton;
            ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }
            id = R.id.loader;
            ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
            if (loader == null) {
                break missingId;
            }
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            // Casts the root to FrameLayout; another root type throws ClassCastException.
            return new FragmentShortcutListBinding((FrameLayout) rootView, backButton, loader, recyclerView);
        }
        // Turns the id left at the break into its readable package:type/name form for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
