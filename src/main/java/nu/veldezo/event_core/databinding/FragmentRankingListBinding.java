/*
 * Holds typed references to the ranking list screen: filter, info, search and settings buttons, a
 * linked participant card, race header and name, two lists, a scroll-to-top button, a state text
 * and a swipe-refresh container under a LinearLayout root. bind looks up thirteen ids in a fixed
 * order, wrapping one subtree in a nested ParticipantCardBinding, and the constructor adds
 * recyclerView as an alias of list. inflate builds the tree and defers to bind; bind alone serves
 * a tree that already exists. A binding is returned only when every lookup succeeds; otherwise
 * bind throws naming the first missing id.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.ParticipantCardBinding;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mylaps.eventapp.granfondohincapieseries.R;

/**
 * Binding of fragment_ranking_list: the ranking list. recyclerView is the results list, the same view as list.
 */
public final class FragmentRankingListBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageButton filterButton;
    public final ImageButton infoButton;
    /**
     * A nested binding over the linked participant subtree; its inner views are reached through
     * it, not through fields of this class.
     */
    public final ParticipantCardBinding linkedParticipant;
    /**
     * A different view from rankingRecycler: the two are found under separate ids. recyclerView
     * holds this same object.
     */
    public final RecyclerView list;
    public final TextView officialText;
    public final LinearLayout raceHeader;
    public final TextView raceName;
    /**
     * Found under its own id, so it is never the same object as list or recyclerView.
     */
    public final RecyclerView rankingRecycler;
    public final FloatingActionButton scrollToTopButton;
    public final ImageButton searchButton;
    public final ImageButton settingsButton;
    public final TextView stateText;
    /**
     * Looked up by id like the others, so it sits below the root rather than being the root
     * itself.
     */
    public final SwipeRefreshLayout swipeRefresh;
    /** Same view as list. */
    public final RecyclerView recyclerView;

    /**
     * Fourteen arguments fill fourteen fields; recyclerView, the fifteenth, is copied from list.
     */
    public FragmentRankingListBinding(LinearLayout rootView, ImageButton filterButton, ImageButton infoButton, ParticipantCardBinding linkedParticipant, RecyclerView list, TextView officialText, LinearLayout raceHeader, TextView raceName, RecyclerView rankingRecycler, FloatingActionButton scrollToTopButton, ImageButton searchButton, ImageButton settingsButton, TextView stateText, SwipeRefreshLayout swipeRefresh) {
        this.rootView = rootView;
        this.filterButton = filterButton;
        this.infoButton = infoButton;
        this.linkedParticipant = linkedParticipant;
        this.list = list;
        this.officialText = officialText;
        this.raceHeader = raceHeader;
        this.raceName = raceName;
        this.rankingRecycler = rankingRecycler;
        this.scrollToTopButton = scrollToTopButton;
        this.searchButton = searchButton;
        this.settingsButton = settingsButton;
        this.stateText = stateText;
        this.swipeRefresh = swipeRefresh;
        // Copies the reference, so setting an adapter or scroll listener through recyclerView acts
        // on list.
        this.recyclerView = list;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentRankingListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentRankingListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With false the inflater returns the layout root and not parent, and parent still
        // supplies layout params before the view is added below.
        View root = inflater.inflate(R.layout.fragment_ranking_list, parent, false);
        // A true flag with a null parent makes addView throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentRankingListBinding bind(View rootView) {
        int id;
        // id is set before each lookup, so after a break it names the view that failed. If
        // scrollToTopButton is absent, the eight lookups before it succeeded, id is
        // R.id.scrollToTopButton and the thrown message names it; searchButton and the rest are
        // not checked.
        missingId: {
            id = R.id.filterButton;
            ImageButton filterButton = ViewBindings.findChildViewById(rootView, id);
            if (filterButton == null) {
                break missingId;
            }
            id = R.id.infoButton;
            ImageButton infoButton = ViewBindings.findChildViewById(rootView, id);
            if (infoButton == null) {
                break missingId;
            }
            id = R.id.linkedParticipant;
            View linkedParticipantView = ViewBindings.findChildViewById(rootView, id);
            if (linkedParticipantView == null) {
                break missingId;
            }
            // The nested bind checks the card's own children and may throw by itself, naming a
            // view inside the card, before list is looked up.
            ParticipantCardBinding linkedParticipant = ParticipantCardBinding.bind(linkedParticipantView);
            id = R.id.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }
            id = R.id.officialText;
            TextView officialText = ViewBindings.findChildViewById(rootView, id);
            if (officialText == null) {
                break missingId;
            }
            id = R.id.raceHeader;
            LinearLayout raceHeader = ViewBindings.findChildViewById(rootView, id);
            if (raceHeader == null) {
                break missingId;
            }
            id = R.id.raceName;
            TextView raceName = ViewBindings.findChildViewById(rootView, id);
            if (raceName == null) {
                break missingId;
            }
            // rankingRecycler must exist as well as list; a layout holding only one of the two ids
            // fails here or at the list lookup.
            id = R.id.rankingRecycler;
            RecyclerView rankingRecycler = ViewBindings.findChildViewById(rootView, id);
            if (rankingRecycler == null) {
                break missingId;
            }
            id = R.id.scrollToTopButton;
            FloatingActionButton scrollToTopButton = ViewBindings.findChildViewById(rootView, id);
            if (scrollToTopButton == null) {
                break missingId;
            }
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
            id = R.id.stateText;
            TextView stateText = ViewBindings.findChildViewById(rootView, id);
            if (stateText == null) {
                break missingId;
            }
            id = R.id.swipeRefresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the root is not a LinearLayout.
            return new FragmentRankingListBinding((LinearLayout) rootView, filterButton, infoButton, linkedParticipant, list, officialText, raceHeader, raceName, rankingRecycler, scrollToTopButton, searchButton, settingsButton, stateText, swipeRefresh);
        }
        // Reached only through a break, so id always holds a real id; getResourceName gives its
        // package:type/entry form.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
