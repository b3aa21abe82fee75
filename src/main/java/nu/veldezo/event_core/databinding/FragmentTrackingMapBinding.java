/*
 * Connects fragment_tracking_map to typed fields. These cover the map container, the race name,
 * the map buttons, the GPS start and stop buttons, the participant pager and its container, and an
 * included POI sheet. The POI sheet is exposed as its own nested binding instead of as a view.
 * inflate creates the tree detached, attaches it only on request, and calls bind. bind resolves
 * each view in a fixed order, stops at the first missing one, and then builds the nested sheet
 * binding from the view it found. The root is kept private and reachable only through getRoot,
 * while the child views are public final fields.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mylaps.eventapp.granfondohincapieseries.R;

/**
 * Binding of fragment_tracking_map: the live tracking map with its buttons, the participant pager and the POI sheet.
 */
public final class FragmentTrackingMapBinding implements ViewBinding {
    /**
     * Private, unlike the child fields. getRoot is the only way to reach the root from outside.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final FragmentContainerView map;

    @NonNull
    public final TextView raceName;

    @NonNull
    public final ImageButton followingButton;

    @NonNull
    public final ImageButton poiToggle;

    @NonNull
    public final ImageButton markerToggle;

    @NonNull
    public final ImageButton locateMeButton;

    @NonNull
    public final MaterialButton findParticipantsButton;

    @NonNull
    public final MaterialButton gpsStartButton;

    @NonNull
    public final FloatingActionButton gpsStopButton;

    /**
     * The container and the pager inside it are looked up separately, so both ids must be present
     * for bind to succeed.
     */
    @NonNull
    public final FrameLayout participantPagerContainer;

    @NonNull
    public final ViewPager2 participantPager;

    /**
     * Nested binding for the included POI sheet. bind builds it from the view found under
     * R.id.poiSheet.
     */
    @NonNull
    public final LayoutPoiSheetBinding poiSheet;

    /**
     * Arguments follow bind's lookup order. This order is the layout's own order, not
     * alphabetical, and the four ImageButtons are told apart only by position.
     */
    public FragmentTrackingMapBinding(@NonNull CoordinatorLayout rootView, @NonNull FragmentContainerView map, @NonNull TextView raceName, @NonNull ImageButton followingButton, @NonNull ImageButton poiToggle, @NonNull ImageButton markerToggle, @NonNull ImageButton locateMeButton, @NonNull MaterialButton findParticipantsButton, @NonNull MaterialButton gpsStartButton, @NonNull FloatingActionButton gpsStopButton, @NonNull FrameLayout participantPagerContainer, @NonNull ViewPager2 participantPager, @NonNull LayoutPoiSheetBinding poiSheet) {
        this.rootView = rootView;
        this.map = map;
        this.raceName = raceName;
        this.followingButton = followingButton;
        this.poiToggle = poiToggle;
        this.markerToggle = markerToggle;
        this.locateMeButton = locateMeButton;
        this.findParticipantsButton = findParticipantsButton;
        this.gpsStartButton = gpsStartButton;
        this.gpsStopButton = gpsStopButton;
        this.participantPagerContainer = participantPagerContainer;
        this.participantPager = participantPager;
        this.poiSheet = poiSheet;
    }

    /**
     * Returns the CoordinatorLayout root without a cast.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent and does not attach. The root's XML layout params then have no parent to be
     * built against.
     */
    @NonNull
    public static FragmentTrackingMapBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the tree detached, then adds it to parent when attachToParent is true. In that case
     * parent must be non-null.
     */
    @NonNull
    public static FragmentTrackingMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_tracking_map, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view of the layout that is missing. */
    @NonNull
    public static FragmentTrackingMapBinding bind(@NonNull View rootView) {
        int id;
        // Twelve lookups run in field order, and each stores its id first. For example, if
        // gpsStopButton were absent, eight lookups would succeed and the block would break with
        // R.id.gpsStopButton. The pager views and the POI sheet would never be searched.
        missingId: {
            id = R.id.map;
            FragmentContainerView map = ViewBindings.findChildViewById(rootView, id);
            if (map == null) {
                break missingId;
            }

            id = R.id.raceName;
            TextView raceName = ViewBindings.findChildViewById(rootView, id);
            if (raceName == null) {
                break missingId;
            }

            id = R.id.followingButton;
            ImageButton followingButton = ViewBindings.findChildViewById(rootView, id);
            if (followingButton == null) {
                break missingId;
            }

            id = R.id.poiToggle;
            ImageButton poiToggle = ViewBindings.findChildViewById(rootView, id);
            if (poiToggle == null) {
                break missingId;
            }

            id = R.id.markerToggle;
            ImageButton markerToggle = ViewBindings.findChildViewById(rootView, id);
            if (markerToggle == null) {
                break missingId;
            }

            id = R.id.locateMeButton;
            ImageButton locateMeButton = ViewBindings.findChildViewById(rootView, id);
            if (locateMeButton == null) {
                break missingId;
            }

            id = R.id.findParticipantsButton;
            MaterialButton findParticipantsButton = ViewBindings.findChildViewById(rootView, id);
            if (findParticipantsButton == null) {
                break missingId;
            }

            id = R.id.gpsStartButton;
            MaterialButton gpsStartButton = ViewBindings.findChildViewById(rootView, id);
            if (gpsStartButton == null) {
                break missingId;
            }

            id = R.id.gpsStopButton;
            FloatingActionButton gpsStopButton = ViewBindings.findChildViewById(rootView, id);
            if (gpsStopButton == null) {
                break missingId;
            }

            id = R.id.participantPagerContainer;
            FrameLayout participantPagerContainer = ViewBindings.findChildViewById(rootView, id);
            if (participantPagerContainer == null) {
                break missingId;
            }

            id = R.id.participantPager;
            ViewPager2 participantPager = ViewBindings.findChildViewById(rootView, id);
            if (participantPager == null) {
                break missingId;
            }

            id = R.id.poiSheet;
            // Looked up as a plain View because the field holds a binding instead of a view. At
            // this point only its presence is checked.
            View poiSheetView = ViewBindings.findChildViewById(rootView, id);
            if (poiSheetView == null) {
                break missingId;
            }
            // Whatever LayoutPoiSheetBinding.bind throws for the sheet's own views passes straight
            // out of this method. It does not go through the missing-view message below.
            LayoutPoiSheetBinding poiSheet = LayoutPoiSheetBinding.bind(poiSheetView);

            // The cast throws ClassCastException if the layout's root is not a CoordinatorLayout.
            return new FragmentTrackingMapBinding((CoordinatorLayout) rootView, map, raceName, followingButton, poiToggle, markerToggle, locateMeButton, findParticipantsButton, gpsStartButton, gpsStopButton, participantPagerContainer, participantPager, poiSheet);
        }
        // Turns the id left by the failed step into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
