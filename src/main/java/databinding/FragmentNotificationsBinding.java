/*
 * Wraps the notifications screen's layout: inflate builds the tree and passes it to bind. bind
 * looks up the back button, the list and the refresh layout under the root, in that order, and
 * throws on the first one that is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mylaps.eventapp.granfondohincapieseries.R;

/**
 * Binding of fragment_notifications: back button, pull-to-refresh and the notification list.
 */
public final class FragmentNotificationsBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageButton back;
    public final RecyclerView recycler;
    public final SwipeRefreshLayout swipeRefresh;

    public FragmentNotificationsBinding(LinearLayout rootView, ImageButton back, RecyclerView recycler, SwipeRefreshLayout swipeRefresh) {
        this.rootView = rootView;
        this.back = back;
        this.recycler = recycler;
        this.swipeRefresh = swipeRefresh;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentNotificationsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent is used only for its layout params; the view is added to parent by hand when
        // attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_notifications, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentNotificationsBinding bind(View rootView) {
        int id;
        // A failed lookup breaks out and skips the constructor, leaving id set to that view's id.
        // getResourceName then turns it into a full name of the form package:id/entry for the
        // message.
        missingId: {
            id = R.id.back;
            ImageButton back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }
            id = R.id.recycler;
            RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }
            id = R.id.swipeRefresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }
            // Throws ClassCastException if the layout's root is not a LinearLayout.
            return new FragmentNotificationsBinding((LinearLayout) rootView, back, recycler, swipeRefresh);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
