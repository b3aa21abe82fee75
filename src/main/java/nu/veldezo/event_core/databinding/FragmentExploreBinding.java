/*
 * Binds the explore layout, rooted in a LinearLayout, to sixteen child views: an AppBarLayout,
 * four TextView headers, four RecyclerViews, an EventActionButton, an ImageButton, a plain View,
 * two MaterialCardViews, a LinearLayout and a SwipeRefreshLayout. inflate creates the tree and
 * calls bind. bind resolves the ids in alphabetical order, from appBar to widgetRecycler. It
 * returns a binding only when all sixteen are found; otherwise it throws a NullPointerException
 * naming the first absent id in that order.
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
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import nu.veldezo.event_core.components.EventActionButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mylaps.eventapp.granfondohincapieseries.R;

/**
 * Binding of fragment_explore: the app bar (bell, following button, header component) above the pull-to-refresh page of shortcuts, race timetable card, featured updates and social links.
 */
public final class FragmentExploreBinding implements ViewBinding {
    /**
     * Public here, so callers can reach the root both directly and through getRoot.
     */
    public final LinearLayout rootView;
    public final AppBarLayout appBar;
    public final TextView discoverMoreHeader;
    public final TextView featuredHeader;
    public final RecyclerView featuredRecycler;
    public final EventActionButton followingButton;
    public final RecyclerView headerRecycler;
    public final ImageButton notificationsButton;
    public final MaterialCardView raceCard;
    public final TextView raceHeader;
    public final RecyclerView raceRecycler;
    public final TextView shortcutsHeader;
    public final MaterialCardView socialCardView;
    public final LinearLayout socialLinksLayout;
    public final SwipeRefreshLayout swipeRefresh;
    /**
     * A plain View, so a view of any type with this id satisfies bind.
     */
    public final View unreadIndicator;
    public final RecyclerView widgetRecycler;

    /**
     * Stores the views unchecked; bind is what guarantees each one was found.
     */
    public FragmentExploreBinding(LinearLayout rootView, AppBarLayout appBar, TextView discoverMoreHeader, TextView featuredHeader, RecyclerView featuredRecycler, EventActionButton followingButton, RecyclerView headerRecycler, ImageButton notificationsButton, MaterialCardView raceCard, TextView raceHeader, RecyclerView raceRecycler, TextView shortcutsHeader, MaterialCardView socialCardView, LinearLayout socialLinksLayout, SwipeRefreshLayout swipeRefresh, View unreadIndicator, RecyclerView widgetRecycler) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.discoverMoreHeader = discoverMoreHeader;
        this.featuredHeader = featuredHeader;
        this.featuredRecycler = featuredRecycler;
        this.followingButton = followingButton;
        this.headerRecycler = headerRecycler;
        this.notificationsButton = notificationsButton;
        this.raceCard = raceCard;
        this.raceHeader = raceHeader;
        this.raceRecycler = raceRecycler;
        this.shortcutsHeader = shortcutsHeader;
        this.socialCardView = socialCardView;
        this.socialLinksLayout = socialLinksLayout;
        this.swipeRefresh = swipeRefresh;
        this.unreadIndicator = unreadIndicator;
        this.widgetRecycler = widgetRecycler;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentExploreBinding inflate(LayoutInflater inflater) {
        // No parent: the root gets no container layout params and stays detached.
        return inflate(inflater, null, false);
    }

    public static FragmentExploreBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout params. Attaching is manual below, so attachToParent true
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_explore, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentExploreBinding bind(View rootView) {
        int id;
        // id is reassigned before each lookup so a break leaves it on the view that was not found.
        // For example, if the first six are found and notificationsButton is absent, the message
        // names id/notificationsButton. raceCard and every id after it are never searched.
        missingId: {
            id = R.id.appBar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }
            id = R.id.discoverMoreHeader;
            TextView discoverMoreHeader = ViewBindings.findChildViewById(rootView, id);
            if (discoverMoreHeader == null) {
                break missingId;
            }
            id = R.id.featuredHeader;
            TextView featuredHeader = ViewBindings.findChildViewById(rootView, id);
            if (featuredHeader == null) {
                break missingId;
            }
            id = R.id.featuredRecycler;
            RecyclerView featuredRecycler = ViewBindings.findChildViewById(rootView, id);
            if (featuredRecycler == null) {
                break missingId;
            }
            id = R.id.followingButton;
            // The lookup's result is cast to EventActionButton at this assignment. A view of a
            // different type under this id therefore throws ClassCastException rather than the
            // missing-view message.
            EventActionButton followingButton = ViewBindings.findChildViewById(rootView, id);
            if (followingButton == null) {
                break missingId;
            }
            id = R.id.headerRecycler;
            RecyclerView headerRecycler = ViewBindings.findChildViewById(rootView, id);
            if (headerRecycler == null) {
                break missingId;
            }
            id = R.id.notificationsButton;
            ImageButton notificationsButton = ViewBindings.findChildViewById(rootView, id);
            if (notificationsButton == null) {
                break missingId;
            }
            id = R.id.raceCard;
            MaterialCardView raceCard = ViewBindings.findChildViewById(rootView, id);
            if (raceCard == null) {
                break missingId;
            }
            id = R.id.raceHeader;
            TextView raceHeader = ViewBindings.findChildViewById(rootView, id);
            if (raceHeader == null) {
                break missingId;
            }
            id = R.id.raceRecycler;
            RecyclerView raceRecycler = ViewBindings.findChildViewById(rootView, id);
            if (raceRecycler == null) {
                break missingId;
            }
            id = R.id.shortcutsHeader;
            TextView shortcutsHeader = ViewBindings.findChildViewById(rootView, id);
            if (shortcutsHeader == null) {
                break missingId;
            }
            id = R.id.socialCardView;
            MaterialCardView socialCardView = ViewBindings.findChildViewById(rootView, id);
            if (socialCardView == null) {
                break missingId;
            }
            id = R.id.socialLinksLayout;
            LinearLayout socialLinksLayout = ViewBindings.findChildViewById(rootView, id);
            if (socialLinksLayout == null) {
                break missingId;
            }
            id = R.id.swipeRefresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }
            id = R.id.unreadIndicator;
            View unreadIndicator = ViewBindings.findChildViewById(rootView, id);
            if (unreadIndicator == null) {
                break missingId;
            }
            id = R.id.widgetRecycler;
            RecyclerView widgetRecycler = ViewBindings.findChildViewById(rootView, id);
            if (widgetRecycler == null) {
                break missingId;
            }
            // The cast requires the layout root to be a LinearLayout; any other root type throws
            // ClassCastException after all sixteen lookups.
            return new FragmentExploreBinding((LinearLayout) rootView, appBar, discoverMoreHeader, featuredHeader, featuredRecycler, followingButton, headerRecycler, notificationsButton, raceCard, raceHeader, raceRecycler, shortcutsHeader, socialCardView, socialLinksLayout, swipeRefresh, unreadIndicator, widgetRecycler);
        }
        // getResourceName renders the failing id as package:type/entry, so the exception names the
        // view rather than giving a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
