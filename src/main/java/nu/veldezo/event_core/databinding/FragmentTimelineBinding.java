/*
 * Connects fragment_timeline to typed fields for its CoordinatorLayout root and thirteen child
 * views. These cover the app bar with its header image, logo and header list, the action buttons
 * and toolbar, the live-tracking row with its participants list, and the main list. inflate
 * creates the tree detached, attaches it only on request, and then calls bind. bind resolves the
 * views one by one in alphabetical order and stops at the first one that is missing. A binding is
 * therefore built only when every view exists, and afterwards it only hands out the same final
 * references.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import nu.veldezo.event_core.components.EventActionButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mylaps.eventapp.granfondohincapieseries.R;

/**
 * Binding of fragment_timeline: the app bar (header image and logo, action row, header rows, live-tracking participants) above the updates list.
 */
public final class FragmentTimelineBinding implements ViewBinding {
    public final CoordinatorLayout rootView;
    public final AppBarLayout appBar;
    /**
     * EventActionButton is a project view class. bind finds it by id like the platform widgets and
     * does nothing else with it.
     */
    public final EventActionButton followingButton;
    public final ImageView headerImage;
    public final ImageView headerLogo;
    public final RecyclerView headerRecycler;
    public final LinearLayout liveTracking;
    public final ImageButton notificationsButton;
    public final RecyclerView participantsRecycler;
    public final RecyclerView recyclerView;
    public final ImageButton settingsButton;
    /**
     * The Space is bound like the other views, so it must exist in the layout or bind throws.
     */
    public final Space space;
    public final MaterialButton switchEvent;
    public final LinearLayout toolbar;

    /**
     * Takes the root followed by the thirteen views, in the same order that bind resolves them.
     * Arguments of the same type are told apart only by position: three RecyclerViews, two
     * ImageViews, two ImageButtons and two LinearLayouts. Swapping two of them would still
     * compile.
     */
    public FragmentTimelineBinding(CoordinatorLayout rootView, AppBarLayout appBar, EventActionButton followingButton, ImageView headerImage, ImageView headerLogo, RecyclerView headerRecycler, LinearLayout liveTracking, ImageButton notificationsButton, RecyclerView participantsRecycler, RecyclerView recyclerView, ImageButton settingsButton, Space space, MaterialButton switchEvent, LinearLayout toolbar) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.followingButton = followingButton;
        this.headerImage = headerImage;
        this.headerLogo = headerLogo;
        this.headerRecycler = headerRecycler;
        this.liveTracking = liveTracking;
        this.notificationsButton = notificationsButton;
        this.participantsRecycler = participantsRecycler;
        this.recyclerView = recyclerView;
        this.settingsButton = settingsButton;
        this.space = space;
        this.switchEvent = switchEvent;
        this.toolbar = toolbar;
    }

    /**
     * Returns the CoordinatorLayout root, so callers need no cast.
     */
    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent and does not attach. The root's XML layout params then have no parent to be
     * built against.
     */
    public static FragmentTimelineBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the tree detached, then adds it to parent itself when attachToParent is true. In
     * that case parent must be non-null, because addView is called on it.
     */
    public static FragmentTimelineBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_timeline, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentTimelineBinding bind(View rootView) {
        int id;
        // Thirteen lookups run in the order of the fields and stop at the first null. For example,
        // if both headerLogo and toolbar are absent, id still holds R.id.headerLogo at the break.
        // Only headerLogo is named, and nothing after it is searched.
        missingId: {
            id = R.id.appBar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }
            id = R.id.followingButton;
            EventActionButton followingButton = ViewBindings.findChildViewById(rootView, id);
            if (followingButton == null) {
                break missingId;
            }
            id = R.id.headerImage;
            ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
            if (headerImage == null) {
                break missingId;
            }
            id = R.id.headerLogo;
            ImageView headerLogo = ViewBindings.findChildViewById(rootView, id);
            if (headerLogo == null) {
                break missingId;
            }
            id = R.id.headerRecycler;
            RecyclerView headerRecycler = ViewBindings.findChildViewById(rootView, id);
            if (headerRecycler == null) {
                break missingId;
            }
            id = R.id.liveTracking;
            LinearLayout liveTracking = ViewBindings.findChildViewById(rootView, id);
            if (liveTracking == null) {
                break missingId;
            }
            id = R.id.notificationsButton;
            ImageButton notificationsButton = ViewBindings.findChildViewById(rootView, id);
            if (notificationsButton == null) {
                break missingId;
            }
            id = R.id.participantsRecycler;
            RecyclerView participantsRecycler = ViewBindings.findChildViewById(rootView, id);
            if (participantsRecycler == null) {
                break missingId;
            }
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.settingsButton;
            ImageButton settingsButton = ViewBindings.findChildViewById(rootView, id);
            if (settingsButton == null) {
                break missingId;
            }
            id = R.id.space;
            Space space = ViewBindings.findChildViewById(rootView, id);
            if (space == null) {
                break missingId;
            }
            id = R.id.switchEvent;
            MaterialButton switchEvent = ViewBindings.findChildViewById(rootView, id);
            if (switchEvent == null) {
                break missingId;
            }
            id = R.id.toolbar;
            LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // Reached only when every lookup has succeeded. The cast throws ClassCastException if
            // the layout's root is not a CoordinatorLayout.
            return new FragmentTimelineBinding((CoordinatorLayout) rootView, appBar, followingButton, headerImage, headerLogo, headerRecycler, liveTracking, notificationsButton, participantsRecycler, recyclerView, settingsButton, space, switchEvent, toolbar);
        }
        // Converts the id left by the failed step into its resource name, so the exception message
        // names a view rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
