/*
 * Wraps the item_timeline_participant card and exposes two text views, the participant's name and
 * start number. Callers inflate with or without a parent; every path ends in bind, which checks
 * for both views and either builds the binding or throws NullPointerException naming the first one
 * absent.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mylaps.eventapp.granfondohincapieseries.R;

/**
 * Binding of item_timeline_participant: one followed participant in the timeline's live-tracking row.
 */
public final class ItemTimelineParticipantBinding implements ViewBinding {
    public final MaterialCardView rootView;
    public final TextView name;
    public final TextView startNumber;

    public ItemTimelineParticipantBinding(MaterialCardView rootView, TextView name, TextView startNumber) {
        this.rootView = rootView;
        this.name = name;
        this.startNumber = startNumber;
    }

    @Override
    public MaterialCardView getRoot() {
        return rootView;
    }

    public static ItemTimelineParticipantBinding inflate(LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): the root is left detached and gets no layout
        // params from a parent.
        return inflate(inflater, null, false);
    }

    public static ItemTimelineParticipantBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_timeline_participant, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemTimelineParticipantBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }
            // The lookup order, name then startNumber, decides which ID the exception names when
            // both are absent.
            id = R.id.startNumber;
            TextView startNumber = ViewBindings.findChildViewById(rootView, id);
            if (startNumber == null) {
                break missingId;
            }
            // The cast assumes the layout root is a MaterialCardView; a root of another type makes
            // it throw ClassCastException.
            return new ItemTimelineParticipantBinding((MaterialCardView) rootView, name, startNumber);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
