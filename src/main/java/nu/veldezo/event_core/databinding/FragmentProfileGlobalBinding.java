/*
 * Holds typed references to the signed-in profile screen that is shown outside any event. Its root
 * is a SwipeRefreshLayout that also serves as the refresh container, and it holds the account
 * header, the settings and logout buttons, and the events list. The empty-events card is held as a
 * nested binding rather than a plain view. inflate builds the tree and calls bind, which checks
 * seven child ids in order, binds the included card, and then builds the instance.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.mylaps.eventapp.granfondohincapieseries.R;

/**
 * Binding of fragment_profile_global: the signed-in profile without an event: the account, its events or the empty card, settings and log out.
 */
public final class FragmentProfileGlobalBinding implements ViewBinding {
    @NonNull
    private final SwipeRefreshLayout rootView;

    /**
     * The same object as rootView, because bind casts the root itself into this field.
     */
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView initials;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView email;

    @NonNull
    public final ImageButton settingsButton;

    @NonNull
    public final RecyclerView eventsRecycler;

    /**
     * A binding object rather than a view: bind finds the view with id eventsEmpty and passes it
     * to LayoutProfileEventsEmptyBinding.bind, so the card's own views are reached through this
     * field.
     */
    @NonNull
    public final LayoutProfileEventsEmptyBinding eventsEmpty;

    @NonNull
    public final MaterialButton logoutButton;

    /**
     * Stores the arguments without checks; bind passes the same root for rootView and
     * swipeRefresh.
     */
    public FragmentProfileGlobalBinding(@NonNull SwipeRefreshLayout rootView, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull ImageView image, @NonNull TextView initials, @NonNull TextView name, @NonNull TextView email, @NonNull ImageButton settingsButton, @NonNull RecyclerView eventsRecycler, @NonNull LayoutProfileEventsEmptyBinding eventsEmpty, @NonNull MaterialButton logoutButton) {
        this.rootView = rootView;
        this.swipeRefresh = swipeRefresh;
        this.image = image;
        this.initials = initials;
        this.name = name;
        this.email = email;
        this.settingsButton = settingsButton;
        this.eventsRecycler = eventsRecycler;
        this.eventsEmpty = eventsEmpty;
        this.logoutButton = logoutButton;
    }

    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentProfileGlobalBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout parameters are not resolved against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentProfileGlobalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached makes the inflater return the layout's own root, which bind then
        // casts. Attaching, if asked for, happens next.
        View root = inflater.inflate(R.layout.fragment_profile_global, parent, false);
        // Needs a non-null parent whenever attachToParent is true; otherwise addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view of the layout that is missing. */
    @NonNull
    public static FragmentProfileGlobalBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Cast before any lookup, so a root that is not a SwipeRefreshLayout fails with
            // ClassCastException rather than a missing-view message.
            SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.initials;
            TextView initials = ViewBindings.findChildViewById(rootView, id);
            if (initials == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.email;
            TextView email = ViewBindings.findChildViewById(rootView, id);
            if (email == null) {
                break missingId;
            }

            id = R.id.settingsButton;
            ImageButton settingsButton = ViewBindings.findChildViewById(rootView, id);
            if (settingsButton == null) {
                break missingId;
            }

            id = R.id.eventsRecycler;
            RecyclerView eventsRecycler = ViewBindings.findChildViewById(rootView, id);
            if (eventsRecycler == null) {
                break missingId;
            }

            // The lookup order is image, initials, name, email, settingsButton, eventsRecycler,
            // eventsEmpty, logoutButton, and only the first missing one is named.
            id = R.id.eventsEmpty;
            View eventsEmptyView = ViewBindings.findChildViewById(rootView, id);
            if (eventsEmptyView == null) {
                break missingId;
            }
            // Binding the included card happens before logoutButton is checked. An exception
            // thrown by this call propagates as it is and does not go through the missing-id
            // message below.
            LayoutProfileEventsEmptyBinding eventsEmpty = LayoutProfileEventsEmptyBinding.bind(eventsEmptyView);

            id = R.id.logoutButton;
            MaterialButton logoutButton = ViewBindings.findChildViewById(rootView, id);
            if (logoutButton == null) {
                break missingId;
            }

            // The root is passed twice and is one object, so swipeRefresh and getRoot return the
            // same view.
            return new FragmentProfileGlobalBinding((SwipeRefreshLayout) rootView, swipeRefresh, image, initials, name, email, settingsButton, eventsRecycler, eventsEmpty, logoutButton);
        }
        // Converts the id left by the break into its package:type/entry resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
