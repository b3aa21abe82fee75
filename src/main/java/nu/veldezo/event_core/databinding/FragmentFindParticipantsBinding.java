/*
 * Holds typed, final references to the views of the find-participants screen, so callers use
 * fields instead of repeated id lookups. Both inflate overloads inflate the layout and pass its
 * root to bind. bind looks up each required view in layout order and stops at the first one it
 * cannot find, throwing with that view's resource name. Otherwise it builds the binding from the
 * views it found.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mylaps.eventapp.granfondohincapieseries.R;

/**
 * Binding of fragment_find_participants: the race chips and the paged participants list with pull to refresh and scroll to top.
 */
public final class FragmentFindParticipantsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageButton back;

    @NonNull
    public final ImageButton searchButton;

    @NonNull
    public final ImageButton settingsButton;

    @NonNull
    public final RecyclerView races;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final RecyclerView recyclerView;

    /** The same view as {@link #recyclerView}. */
    @NonNull
    public final RecyclerView list;

    @NonNull
    public final FloatingActionButton scrollToTopButton;

    /**
     * bind passes views it has already checked for null. recyclerView is assigned to both
     * recyclerView and list, and because both fields are final they stay the same object for the
     * binding's whole life.
     */
    public FragmentFindParticipantsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton back, @NonNull ImageButton searchButton, @NonNull ImageButton settingsButton, @NonNull RecyclerView races, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull RecyclerView recyclerView, @NonNull FloatingActionButton scrollToTopButton) {
        this.rootView = rootView;
        this.back = back;
        this.searchButton = searchButton;
        this.settingsButton = settingsButton;
        this.races = races;
        this.swipeRefresh = swipeRefresh;
        this.recyclerView = recyclerView;
        this.list = recyclerView;
        this.scrollToTopButton = scrollToTopButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFindParticipantsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is attached nowhere,
        // so the caller must add getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFindParticipantsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the layout's own root rather than parent,
        // which is what bind needs; parent still lends layout params to that root.
        View root = inflater.inflate(R.layout.fragment_find_participants, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, because addView is called
            // on it.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view of the layout that is missing. */
    @NonNull
    public static FragmentFindParticipantsBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets each failed lookup break straight to the error code after it,
        // with id still holding the id that failed.
        missingId: {
            id = R.id.back;
            // findChildViewById returns null when no view under rootView has this id. A view that
            // has the id but is of another type fails the typed assignment with
            // ClassCastException.
            ImageButton back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            // For example, if back is found but searchButton is not, id is R.id.searchButton at
            // the break. The message then names searchButton, and the lookups below never run.
            id = R.id.searchButton;
            ImageButton searchButton = ViewBindings.findChildViewById(rootView, id);
            if (searchButton == null) {
                break missingId;
            }

            id = R.id.settingsButton;
            ImageButton settingsButton = ViewBindings.findChildViewById(rootView, id);
            if (settingsButton == null) {
                break missingId;
            }

            id = R.id.races;
            RecyclerView races = ViewBindings.findChildViewById(rootView, id);
            if (races == null) {
                break missingId;
            }

            id = R.id.swipeRefresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.scrollToTopButton;
            FloatingActionButton scrollToTopButton = ViewBindings.findChildViewById(rootView, id);
            if (scrollToTopButton == null) {
                break missingId;
            }

            // The cast requires the inflated root to be a ConstraintLayout; any other root type
            // throws ClassCastException here.
            return new FragmentFindParticipantsBinding((ConstraintLayout) rootView, back, searchButton, settingsButton, races, swipeRefresh, recyclerView, scrollToTopButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
