/*
 * Binds the item_participant layout and exposes its eight child views as typed fields next to the
 * ConstraintLayout root. Both inflate overloads lead into bind. It searches the children one by
 * one in a fixed order, then either returns a full binding or throws for the first child it cannot
 * find.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.mylaps.eventapp.granfondohincapieseries.R;

/**
 * Binding of item_participant: one participant row of a participants list (avatar with its progress ring, name, start number, race, event).
 */
public final class ItemParticipantBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A FrameLayout child found by R.id.layoutRoot; it is not the object getRoot returns.
     */
    @NonNull
    public final FrameLayout layoutRoot;

    /**
     * A DonutProgress view from the circleprogress library, found by R.id.stages.
     */
    @NonNull
    public final DonutProgress stages;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView initials;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView startNumber;

    @NonNull
    public final TextView race;

    @NonNull
    public final TextView event;

    /**
     * Stores the references as given, with no null check; bind is the path that makes sure each
     * one is present.
     */
    public ItemParticipantBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout layoutRoot, @NonNull DonutProgress stages, @NonNull ImageView image, @NonNull TextView initials, @NonNull TextView name, @NonNull TextView startNumber, @NonNull TextView race, @NonNull TextView event) {
        this.rootView = rootView;
        this.layoutRoot = layoutRoot;
        this.stages = stages;
        this.image = image;
        this.initials = initials;
        this.name = name;
        this.startNumber = startNumber;
        this.race = race;
        this.event = event;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemParticipantBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemParticipantBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so the parent only lends layout params. When attachToParent
        // is true the view is added below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_participant, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view of the layout that is missing. */
    @NonNull
    public static ItemParticipantBinding bind(@NonNull View rootView) {
        int id;
        // The order of the lookups below decides which id is reported, because id is overwritten
        // before each search. If both name and race were absent, the break after name leaves id as
        // R.id.name and race is never searched.
        missingId: {
            id = R.id.layoutRoot;
            FrameLayout layoutRoot = ViewBindings.findChildViewById(rootView, id);
            if (layoutRoot == null) {
                break missingId;
            }

            id = R.id.stages;
            DonutProgress stages = ViewBindings.findChildViewById(rootView, id);
            if (stages == null) {
                break missingId;
            }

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

            id = R.id.startNumber;
            TextView startNumber = ViewBindings.findChildViewById(rootView, id);
            if (startNumber == null) {
                break missingId;
            }

            id = R.id.race;
            TextView race = ViewBindings.findChildViewById(rootView, id);
            if (race == null) {
                break missingId;
            }

            id = R.id.event;
            TextView event = ViewBindings.findChildViewById(rootView, id);
            if (event == null) {
                break missingId;
            }

            // Reached only after all eight lookups succeed; the cast of rootView throws
            // ClassCastException if the root is not a ConstraintLayout.
            return new ItemParticipantBinding((ConstraintLayout) rootView, layoutRoot, stages, image, initials, name, startNumber, race, event);
        }
        // getResourceName turns the saved int id into its full resource name for the message. For
        // an unknown id it throws Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
