/*
 * Holds typed references to the views of the event profile screen, whose root is a
 * SwipeRefreshLayout. These include the account header, the participant card with its four texts,
 * the connect, QR, settings and logout buttons, and the activity list. inflate builds the tree and
 * passes it to bind, which checks fourteen child ids in a fixed order and then builds the
 * instance. Because all of them are required, the layout must contain both the participant card
 * views and the connect button together. All fields are final and come from one bound tree.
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
import com.google.android.material.card.MaterialCardView;
import com.mylaps.eventapp.granfondohincapieseries.R;
import nu.veldezo.event_core.components.EventButton;

/**
 * Binding of fragment_profile_event: the profile in the selected event: the account, its participant or the connect button, the QR button, its activity, settings and log out.
 */
public final class FragmentProfileEventBinding implements ViewBinding {
    /**
     * The root in its concrete type, returned by getRoot.
     */
    @NonNull
    private final SwipeRefreshLayout rootView;

    /**
     * The same object as rootView: bind casts the root itself into this field, since the refresh
     * container is the layout's root rather than a child.
     */
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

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
    public final ImageButton qrButton;

    @NonNull
    public final MaterialCardView participantCard;

    @NonNull
    public final TextView participantInitials;

    @NonNull
    public final TextView participantName;

    @NonNull
    public final TextView participantStartNumber;

    @NonNull
    public final TextView participantRace;

    @NonNull
    public final EventButton connectButton;

    @NonNull
    public final TextView activityHeader;

    @NonNull
    public final RecyclerView activityRecycler;

    @NonNull
    public final MaterialButton logoutButton;

    /**
     * Takes the root twice, once as rootView and once as swipeRefreshLayout; bind passes the same
     * object for both, and the constructor stores them without checking.
     */
    public FragmentProfileEventBinding(@NonNull SwipeRefreshLayout rootView, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull ImageView image, @NonNull TextView initials, @NonNull TextView name, @NonNull TextView email, @NonNull ImageButton settingsButton, @NonNull ImageButton qrButton, @NonNull MaterialCardView participantCard, @NonNull TextView participantInitials, @NonNull TextView participantName, @NonNull TextView participantStartNumber, @NonNull TextView participantRace, @NonNull EventButton connectButton, @NonNull TextView activityHeader, @NonNull RecyclerView activityRecycler, @NonNull MaterialButton logoutButton) {
        this.rootView = rootView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.image = image;
        this.initials = initials;
        this.name = name;
        this.email = email;
        this.settingsButton = settingsButton;
        this.qrButton = qrButton;
        this.participantCard = participantCard;
        this.participantInitials = participantInitials;
        this.participantName = participantName;
        this.participantStartNumber = participantStartNumber;
        this.participantRace = participantRace;
        this.connectButton = connectButton;
        this.activityHeader = activityHeader;
        this.activityRecycler = activityRecycler;
        this.logoutButton = logoutButton;
    }

    /**
     * Returns the root as a SwipeRefreshLayout, so callers can set refresh listeners without a
     * cast.
     */
    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentProfileEventBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout parameters are not resolved against any
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentProfileEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is always false here, so the inflater returns the SwipeRefreshLayout root that
        // bind's cast expects; the optional add is done below.
        View root = inflater.inflate(R.layout.fragment_profile_event, parent, false);
        // attachToParent true needs a non-null parent, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view of the layout that is missing. */
    @NonNull
    public static FragmentProfileEventBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The cast runs before any id is looked up. A root of another type therefore throws
            // ClassCastException before any missing child could be reported.
            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

            // The lookups below search the views under the root. id is updated before each one, so
            // a break carries the id of the view that was not found.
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

            id = R.id.qrButton;
            ImageButton qrButton = ViewBindings.findChildViewById(rootView, id);
            if (qrButton == null) {
                break missingId;
            }

            // The participant card and its texts are required just like the account views, so a
            // layout without them fails bind even if it is never shown to a participant.
            id = R.id.participantCard;
            MaterialCardView participantCard = ViewBindings.findChildViewById(rootView, id);
            if (participantCard == null) {
                break missingId;
            }

            id = R.id.participantInitials;
            TextView participantInitials = ViewBindings.findChildViewById(rootView, id);
            if (participantInitials == null) {
                break missingId;
            }

            id = R.id.participantName;
            TextView participantName = ViewBindings.findChildViewById(rootView, id);
            if (participantName == null) {
                break missingId;
            }

            id = R.id.participantStartNumber;
            TextView participantStartNumber = ViewBindings.findChildViewById(rootView, id);
            if (participantStartNumber == null) {
                break missingId;
            }

            id = R.id.participantRace;
            TextView participantRace = ViewBindings.findChildViewById(rootView, id);
            if (participantRace == null) {
                break missingId;
            }

            // connectButton is required alongside the participant card, so both must be present in
            // the layout for bind to succeed.
            id = R.id.connectButton;
            EventButton connectButton = ViewBindings.findChildViewById(rootView, id);
            if (connectButton == null) {
                break missingId;
            }

            id = R.id.activityHeader;
            TextView activityHeader = ViewBindings.findChildViewById(rootView, id);
            if (activityHeader == null) {
                break missingId;
            }

            id = R.id.activityRecycler;
            RecyclerView activityRecycler = ViewBindings.findChildViewById(rootView, id);
            if (activityRecycler == null) {
                break missingId;
            }

            // The last of the fourteen checks. For example, a layout missing both activityRecycler
            // and logoutButton is reported as missing activityRecycler, because that check comes
            // first.
            id = R.id.logoutButton;
            MaterialButton logoutButton = ViewBindings.findChildViewById(rootView, id);
            if (logoutButton == null) {
                break missingId;
            }

            // The cast here repeats the one above on the same object, so rootView and
            // swipeRefreshLayout end up as one view.
            return new FragmentProfileEventBinding((SwipeRefreshLayout) rootView, swipeRefreshLayout, image, initials, name, email, settingsButton, qrButton, participantCard, participantInitials, participantName, participantStartNumber, participantRace, connectButton, activityHeader, activityRecycler, logoutButton);
        }
        // Builds the message from the resource name of the id left by the break, in
        // package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
