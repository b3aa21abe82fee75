/*
 * Holds typed references to the race finish dialog: analyze and share buttons, a close image, a
 * confetti view and three text views under a FrameLayout root. inflate builds the tree and passes
 * its root to bind, and bind alone serves an existing tree. bind looks up seven ids in a fixed
 * order and returns a binding only when all are found, otherwise it throws naming the first absent
 * one.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.mylaps.eventapp.granfondohincapieseries.R;
import nu.veldezo.event_core.feature.race_finish.ConfettiView;

/**
 * Binding of fragment_race_finish_dialog: the race finish dialog.
 */
public final class FragmentRaceFinishDialogBinding implements ViewBinding {
    /**
     * Unlike most sheets here, the root is a FrameLayout; bind casts to that type.
     */
    public final FrameLayout rootView;
    public final MaterialButton analyzeButton;
    public final ImageView close;
    /**
     * A custom view type; the lookup returns it already typed, so no cast is needed in bind.
     */
    public final ConfettiView confetti;
    public final TextView message;
    public final TextView raceName;
    public final MaterialButton shareButton;
    public final TextView title;

    /**
     * One field per argument; no field here is an alias of another.
     */
    public FragmentRaceFinishDialogBinding(FrameLayout rootView, MaterialButton analyzeButton, ImageView close, ConfettiView confetti, TextView message, TextView raceName, MaterialButton shareButton, TextView title) {
        this.rootView = rootView;
        this.analyzeButton = analyzeButton;
        this.close = close;
        this.confetti = confetti;
        this.message = message;
        this.raceName = raceName;
        this.shareButton = shareButton;
        this.title = title;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentRaceFinishDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentRaceFinishDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the inflater returns the dialog root itself rather than parent;
        // parent still supplies layout params before the view is added below.
        View root = inflater.inflate(R.layout.fragment_race_finish_dialog, parent, false);
        // Requires a non-null parent when true; a null parent makes addView throw
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentRaceFinishDialogBinding bind(View rootView) {
        int id;
        // Lookups run analyzeButton, close, confetti, message, raceName, shareButton, title. If
        // confetti is missing, analyzeButton and close were found, id stays at R.id.confetti and
        // the thrown message names it; later views are not checked.
        missingId: {
            id = R.id.analyzeButton;
            MaterialButton analyzeButton = ViewBindings.findChildViewById(rootView, id);
            if (analyzeButton == null) {
                break missingId;
            }
            id = R.id.close;
            ImageView close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }
            id = R.id.confetti;
            ConfettiView confetti = ViewBindings.findChildViewById(rootView, id);
            if (confetti == null) {
                break missingId;
            }
            id = R.id.message;
            TextView message = ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }
            id = R.id.raceName;
            TextView raceName = ViewBindings.findChildViewById(rootView, id);
            if (raceName == null) {
                break missingId;
            }
            id = R.id.shareButton;
            MaterialButton shareButton = ViewBindings.findChildViewById(rootView, id);
            if (shareButton == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            // The cast throws ClassCastException when the root is not a FrameLayout, for instance
            // if the layout's top element were a LinearLayout.
            return new FragmentRaceFinishDialogBinding((FrameLayout) rootView, analyzeButton, close, confetti, message, raceName, shareButton, title);
        }
        // Reached only via break, so id always holds the id of a lookup that returned null.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
