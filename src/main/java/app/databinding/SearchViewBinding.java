/*
 * Holds direct references to the views of a search layout so callers reach them without lookups.
 * The constructor stores each given view in its matching final field, and getRoot returns the root
 * LinearLayout for code that needs the whole layout.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class SearchViewBinding implements androidx.viewbinding.ViewBinding {
    public final ImageView actionButton;
    public final ImageView clearButton;
    public final LinearLayout container;
    public final EditText editText;
    public final FrameLayout frame;
    public final ImageView icon;
    public final LinearLayout root;
    public final ImageView searchButton;
    public final TextView subtitleView;
    public final TextView titleView;

    /**
     * Arguments come in a different order from the field declarations, and each is stored in the
     * field of the same name, so callers must follow this parameter order.
     */
    public SearchViewBinding(LinearLayout root, ImageView icon, EditText editText, TextView titleView, ImageView clearButton, ImageView searchButton, LinearLayout container, TextView subtitleView, ImageView actionButton, FrameLayout frame) {
        this.root = root;
        this.icon = icon;
        this.editText = editText;
        this.titleView = titleView;
        this.clearButton = clearButton;
        this.searchButton = searchButton;
        this.container = container;
        this.subtitleView = subtitleView;
        this.actionButton = actionButton;
        this.frame = frame;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
