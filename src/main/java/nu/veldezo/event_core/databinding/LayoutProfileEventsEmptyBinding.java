/*
 * Binds a CardView-rooted layout that holds one EventButton. bind casts the root, finds the button
 * under it and builds the binding. The card is passed twice, as rootView and root. A missing
 * button ends in the exception.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mylaps.eventapp.granfondohincapieseries.R;
import nu.veldezo.event_core.components.EventButton;

/**
 * Binding of layout_profile_events_empty: the card shown when the profile has no events, with the button that finds events.
 */
public final class LayoutProfileEventsEmptyBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    /**
     * The same CardView object that getRoot() returns.
     */
    @NonNull
    public final CardView root;

    @NonNull
    public final EventButton browseButton;

    public LayoutProfileEventsEmptyBinding(@NonNull CardView rootView, @NonNull CardView root, @NonNull EventButton browseButton) {
        this.rootView = rootView;
        this.root = root;
        this.browseButton = browseButton;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutProfileEventsEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutProfileEventsEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with false gives the card its layout params without adding it;
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_profile_events_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view of the layout that is missing. */
    @NonNull
    public static LayoutProfileEventsEmptyBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The cast runs before the lookup, so a root of another type throws ClassCastException
            // even if the button is present.
            CardView root = (CardView) rootView;

            id = R.id.browseButton;
            // Only views under the card are searched, not the card itself.
            EventButton browseButton = ViewBindings.findChildViewById(rootView, id);
            if (browseButton == null) {
                break missingId;
            }

            return new LayoutProfileEventsEmptyBinding((CardView) rootView, root, browseButton);
        }
        // browseButton is the only lookup, so whenever this line runs, id is browseButton.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
