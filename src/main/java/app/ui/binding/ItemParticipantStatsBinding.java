/*
 * Gives typed access to the four child views of one statistic cell, rooted at a ConstraintLayout.
 * The inflate overloads make the tree and pass it to bind, which finds divider, guide,
 * statDescription and statValue in that order and builds the binding, or throws for the first one
 * missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mylaps.eventapp.granfondohincapieseries.R;

/**
 * Binding of item_participant_stats: one statistic (value above its description), with a divider on its left unless it starts a row.
 */
public final class ItemParticipantStatsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Held as View, so any class with this id passes bind's lookup.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final View guide;

    @NonNull
    public final TextView statDescription;

    @NonNull
    public final TextView statValue;

    /**
     * Does no checks; bind is what ensures each argument was found.
     */
    public ItemParticipantStatsBinding(@NonNull ConstraintLayout rootView, @NonNull View divider, @NonNull View guide, @NonNull TextView statDescription, @NonNull TextView statValue) {
        this.rootView = rootView;
        this.divider = divider;
        this.guide = guide;
        this.statDescription = statDescription;
        this.statValue = statValue;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemParticipantStatsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemParticipantStatsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the layout's own root as the return value; parent, when given,
        // only provides its layout params.
        View root = inflater.inflate(R.layout.item_participant_stats, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view of the layout that is missing. */
    @NonNull
    public static ItemParticipantStatsBinding bind(@NonNull View rootView) {
        int id;
        // With divider found and guide missing, id is R.id.guide when the break jumps out, so the
        // message ends in id/guide and the two text views are not looked up.
        missingId: {
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.guide;
            View guide = ViewBindings.findChildViewById(rootView, id);
            if (guide == null) {
                break missingId;
            }

            id = R.id.statDescription;
            TextView statDescription = ViewBindings.findChildViewById(rootView, id);
            if (statDescription == null) {
                break missingId;
            }

            id = R.id.statValue;
            TextView statValue = ViewBindings.findChildViewById(rootView, id);
            if (statValue == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; otherwise this throws ClassCastException.
            return new ItemParticipantStatsBinding((ConstraintLayout) rootView, divider, guide, statDescription, statValue);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
