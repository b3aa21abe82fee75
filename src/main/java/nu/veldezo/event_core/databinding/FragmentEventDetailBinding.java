/*
 * Connects the event detail layout, rooted in a NestedScrollView, to nineteen typed child views.
 * These are the map, logo, name and location; the sports container with its Flow; five action
 * buttons; and header-plus-list pairs for dates, races and followed participants, with a divider
 * after the last two. Both inflate overloads create the tree and call bind. bind resolves each id
 * in the order the fields are declared and builds the binding only when every one is found, so
 * callers can read the fields without null checks.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.gms.maps.MapView;
import com.google.android.material.button.MaterialButton;
import com.mylaps.eventapp.granfondohincapieseries.R;

/**
 * Binding of fragment_event_detail: the map, the event, its sports, its buttons, its dates, races and followed participants.
 */
public final class FragmentEventDetailBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final MapView map;

    @NonNull
    public final ImageView logo;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView location;

    @NonNull
    public final ConstraintLayout sportsContainer;

    /**
     * Flow is a ConstraintLayout helper, but bind requires its id beneath the root just like a
     * regular view.
     */
    @NonNull
    public final Flow sportsFlow;

    @NonNull
    public final MaterialButton openEventButton;

    @NonNull
    public final MaterialButton showOnMapButton;

    @NonNull
    public final MaterialButton storeButton;

    @NonNull
    public final MaterialButton websiteButton;

    @NonNull
    public final MaterialButton participateButton;

    @NonNull
    public final TextView datesHeader;

    @NonNull
    public final RecyclerView datesRecycler;

    @NonNull
    public final TextView raceHeader;

    @NonNull
    public final RecyclerView raceRecycler;

    /**
     * Declared as a plain View, so a view of any type with this id satisfies bind.
     */
    @NonNull
    public final View raceDivider;

    @NonNull
    public final TextView followingHeader;

    @NonNull
    public final RecyclerView followingRecycler;

    /**
     * Also a plain View, accepted whatever its concrete type.
     */
    @NonNull
    public final View followingDivider;

    /**
     * Stores the views as given without checking them. bind is the path that ensures none is null.
     */
    public FragmentEventDetailBinding(@NonNull NestedScrollView rootView, @NonNull MapView map, @NonNull ImageView logo, @NonNull TextView name, @NonNull TextView location, @NonNull ConstraintLayout sportsContainer, @NonNull Flow sportsFlow, @NonNull MaterialButton openEventButton, @NonNull MaterialButton showOnMapButton, @NonNull MaterialButton storeButton, @NonNull MaterialButton websiteButton, @NonNull MaterialButton participateButton, @NonNull TextView datesHeader, @NonNull RecyclerView datesRecycler, @NonNull TextView raceHeader, @NonNull RecyclerView raceRecycler, @NonNull View raceDivider, @NonNull TextView followingHeader, @NonNull RecyclerView followingRecycler, @NonNull View followingDivider) {
        this.rootView = rootView;
        this.map = map;
        this.logo = logo;
        this.name = name;
        this.location = location;
        this.sportsContainer = sportsContainer;
        this.sportsFlow = sportsFlow;
        this.openEventButton = openEventButton;
        this.showOnMapButton = showOnMapButton;
        this.storeButton = storeButton;
        this.websiteButton = websiteButton;
        this.participateButton = participateButton;
        this.datesHeader = datesHeader;
        this.datesRecycler = datesRecycler;
        this.raceHeader = raceHeader;
        this.raceRecycler = raceRecycler;
        this.raceDivider = raceDivider;
        this.followingHeader = followingHeader;
        this.followingRecycler = followingRecycler;
        this.followingDivider = followingDivider;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentEventDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentEventDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false gives the root layout params from parent without attaching it.
        // attachToParent true then adds it by hand, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_event_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view of the layout that is missing. */
    @NonNull
    public static FragmentEventDetailBinding bind(@NonNull View rootView) {
        int id;
        // id is assigned before each lookup so a break leaves it on the failing view. If map and
        // logo are found but name is not, id still holds R.id.name at the break and the message
        // names id/name. Later ids such as location are never searched.
        missingId: {
            id = R.id.map;
            // Lookups follow field order, which decides which view is reported when several are
            // missing at once.
            MapView map = ViewBindings.findChildViewById(rootView, id);
            if (map == null) {
                break missingId;
            }

            id = R.id.logo;
            ImageView logo = ViewBindings.findChildViewById(rootView, id);
            if (logo == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.location;
            TextView location = ViewBindings.findChildViewById(rootView, id);
            if (location == null) {
                break missingId;
            }

            id = R.id.sportsContainer;
            ConstraintLayout sportsContainer = ViewBindings.findChildViewById(rootView, id);
            if (sportsContainer == null) {
                break missingId;
            }

            id = R.id.sportsFlow;
            Flow sportsFlow = ViewBindings.findChildViewById(rootView, id);
            if (sportsFlow == null) {
                break missingId;
            }

            id = R.id.openEventButton;
            MaterialButton openEventButton = ViewBindings.findChildViewById(rootView, id);
            if (openEventButton == null) {
                break missingId;
            }

            id = R.id.showOnMapButton;
            MaterialButton showOnMapButton = ViewBindings.findChildViewById(rootView, id);
            if (showOnMapButton == null) {
                break missingId;
            }

            id = R.id.storeButton;
            MaterialButton storeButton = ViewBindings.findChildViewById(rootView, id);
            if (storeButton == null) {
                break missingId;
            }

            id = R.id.websiteButton;
            MaterialButton websiteButton = ViewBindings.findChildViewById(rootView, id);
            if (websiteButton == null) {
                break missingId;
            }

            id = R.id.participateButton;
            MaterialButton participateButton = ViewBindings.findChildViewById(rootView, id);
            if (participateButton == null) {
                break missingId;
            }

            id = R.id.datesHeader;
            TextView datesHeader = ViewBindings.findChildViewById(rootView, id);
            if (datesHeader == null) {
                break missingId;
            }

            id = R.id.datesRecycler;
            RecyclerView datesRecycler = ViewBindings.findChildViewById(rootView, id);
            if (datesRecycler == null) {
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

            id = R.id.raceDivider;
            View raceDivider = ViewBindings.findChildViewById(rootView, id);
            if (raceDivider == null) {
                break missingId;
            }

            id = R.id.followingHeader;
            TextView followingHeader = ViewBindings.findChildViewById(rootView, id);
            if (followingHeader == null) {
                break missingId;
            }

            id = R.id.followingRecycler;
            RecyclerView followingRecycler = ViewBindings.findChildViewById(rootView, id);
            if (followingRecycler == null) {
                break missingId;
            }

            id = R.id.followingDivider;
            View followingDivider = ViewBindings.findChildViewById(rootView, id);
            if (followingDivider == null) {
                break missingId;
            }

            // The cast assumes the layout root is a NestedScrollView; another root type throws
            // ClassCastException here after all nineteen lookups succeeded.
            return new FragmentEventDetailBinding((NestedScrollView) rootView, map, logo, name, location, sportsContainer, sportsFlow, openEventButton, showOnMapButton, storeButton, websiteButton, participateButton, datesHeader, datesRecycler, raceHeader, raceRecycler, raceDivider, followingHeader, followingRecycler, followingDivider);
        }
        // getResourceName renders the id as package:type/entry, so the exception names the view's
        // id entry rather than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
