/*
 * Holds typed references to the fifteen views under the root of the participant detail bottom
 * sheet, among them an EventProfileStateButton and a FragmentContainerView. The inflate overloads
 * inflate the layout and pass its root to bind, which looks up every view by id in layout order.
 * The first lookup that fails ends the search and throws naming that id; otherwise the constructor
 * receives all views at once. The fields are final, so the binding is fixed once built.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.mylaps.eventapp.granfondohincapieseries.R;
import nu.veldezo.event_core.components.EventProfileStateButton;

/**
 * Binding of fragment_participant_detail_bottom_sheet: the participant's header, follow and claim buttons, and the race part (during or after the race).
 */
public final class FragmentParticipantDetailBottomSheetBinding implements ViewBinding {
    /**
     * Outermost view of the layout, returned by getRoot(); the other fields are views inside it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView initials;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView race;

    @NonNull
    public final TextView startNumber;

    @NonNull
    public final ImageButton startNumberInfoButton;

    @NonNull
    public final ImageButton shareButton;

    @NonNull
    public final TextView followState;

    /**
     * Typed as a FrameLayout, so only FrameLayout and View members are reachable through this
     * field without a cast.
     */
    @NonNull
    public final FrameLayout followButton;

    /**
     * Typed as EventProfileStateButton, so the view under this id must be that class or a subclass
     * of it.
     */
    @NonNull
    public final EventProfileStateButton stateButton;

    @NonNull
    public final MaterialButton thisIsMeButton;

    @NonNull
    public final ProgressBar loading;

    @NonNull
    public final LinearLayout errorView;

    @NonNull
    public final MaterialButton retryButton;

    /**
     * This binding holds the container view only, not any fragment placed in it.
     */
    @NonNull
    public final FragmentContainerView content;

    /**
     * bind calls this after all fifteen lookups succeed, passing the views in the same order as
     * the fields.
     */
    public FragmentParticipantDetailBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull ImageView image, @NonNull TextView initials, @NonNull TextView name, @NonNull TextView race, @NonNull TextView startNumber, @NonNull ImageButton startNumberInfoButton, @NonNull ImageButton shareButton, @NonNull TextView followState, @NonNull FrameLayout followButton, @NonNull EventProfileStateButton stateButton, @NonNull MaterialButton thisIsMeButton, @NonNull ProgressBar loading, @NonNull LinearLayout errorView, @NonNull MaterialButton retryButton, @NonNull FragmentContainerView content) {
        this.rootView = rootView;
        this.image = image;
        this.initials = initials;
        this.name = name;
        this.race = race;
        this.startNumber = startNumber;
        this.startNumberInfoButton = startNumberInfoButton;
        this.shareButton = shareButton;
        this.followState = followState;
        this.followButton = followButton;
        this.stateButton = stateButton;
        this.thisIsMeButton = thisIsMeButton;
        this.loading = loading;
        this.errorView = errorView;
        this.retryButton = retryButton;
        this.content = content;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentParticipantDetailBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is attached nowhere and takes no layout params from
        // a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentParticipantDetailBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout's own root, which bind needs;
        // parent still provides its layout params.
        View root = inflater.inflate(R.layout.fragment_participant_detail_bottom_sheet, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view of the layout that is missing. */
    @NonNull
    public static FragmentParticipantDetailBottomSheetBinding bind(@NonNull View rootView) {
        int id;
        // Each break exits this block with id still set to the lookup that failed, skipping
        // construction.
        missingId: {
            id = R.id.image;
            // findChildViewById searches the views under rootView and returns null when none
            // carries the id.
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

            id = R.id.race;
            TextView race = ViewBindings.findChildViewById(rootView, id);
            if (race == null) {
                break missingId;
            }

            id = R.id.startNumber;
            TextView startNumber = ViewBindings.findChildViewById(rootView, id);
            if (startNumber == null) {
                break missingId;
            }

            id = R.id.startNumberInfoButton;
            ImageButton startNumberInfoButton = ViewBindings.findChildViewById(rootView, id);
            if (startNumberInfoButton == null) {
                break missingId;
            }

            id = R.id.shareButton;
            ImageButton shareButton = ViewBindings.findChildViewById(rootView, id);
            if (shareButton == null) {
                break missingId;
            }

            id = R.id.followState;
            TextView followState = ViewBindings.findChildViewById(rootView, id);
            if (followState == null) {
                break missingId;
            }

            id = R.id.followButton;
            FrameLayout followButton = ViewBindings.findChildViewById(rootView, id);
            if (followButton == null) {
                break missingId;
            }

            id = R.id.stateButton;
            // This assignment casts the generic lookup to EventProfileStateButton; a view of
            // another class with this id throws ClassCastException.
            EventProfileStateButton stateButton = ViewBindings.findChildViewById(rootView, id);
            if (stateButton == null) {
                break missingId;
            }

            id = R.id.thisIsMeButton;
            MaterialButton thisIsMeButton = ViewBindings.findChildViewById(rootView, id);
            if (thisIsMeButton == null) {
                break missingId;
            }

            id = R.id.loading;
            ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }

            id = R.id.errorView;
            LinearLayout errorView = ViewBindings.findChildViewById(rootView, id);
            if (errorView == null) {
                break missingId;
            }

            id = R.id.retryButton;
            MaterialButton retryButton = ViewBindings.findChildViewById(rootView, id);
            if (retryButton == null) {
                break missingId;
            }

            id = R.id.content;
            // As the last lookup, a missing content container is reported only when all fourteen
            // views before it were found.
            FragmentContainerView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout; any other root type throws
            // ClassCastException.
            return new FragmentParticipantDetailBottomSheetBinding((LinearLayout) rootView, image, initials, name, race, startNumber, startNumberInfoButton, shareButton, followState, followButton, stateButton, thisIsMeButton, loading, errorView, retryButton, content);
        }
        // For example, a layout without followButton breaks with id equal to R.id.followButton.
        // The message then ends in id/followButton, and stateButton through content are never
        // looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
