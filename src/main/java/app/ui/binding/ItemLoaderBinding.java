/*
 * Inflates the loader item layout and binds its progress bar. inflate is the entry point: it
 * creates the binding with layoutType 0, so getRoot returns the FrameLayout root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mylaps.eventapp.granfondohincapieseries.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemLoaderBinding implements ViewBinding {
    public final int layoutType;

    public final View rootView;

    public final View progress;

    public static ItemLoaderBinding inflate(LayoutInflater inflater, ViewGroup viewGroup) {
        // attachToRoot is false, so the view is not added to viewGroup; the parent only supplies
        // layout parameters.
        View view = inflater.inflate(R.layout.item_loader, viewGroup, false);
        ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progress);
        if (progress != null) {
            return new ItemLoaderBinding((FrameLayout) view, progress, 0);
        }
        // If the progress view is missing, inflation ends with a NullPointerException that names
        // the resource, instead of returning a binding with a null field.
        String missingId = view.getResources().getResourceName(R.id.progress);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        switch (layoutType) {
            case 0:
                return (FrameLayout) rootView;
            default:
                return (TextView) rootView;
        }
    }

    public ItemLoaderBinding(View rootView, View progress, int layoutType) {
        this.layoutType = layoutType;
        this.rootView = rootView;
        this.progress = progress;
    }
}
