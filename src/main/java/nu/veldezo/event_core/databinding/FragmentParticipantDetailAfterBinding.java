/*
 * Holds typed references to the four views of the after-race participant detail layout. The
 * inflate overloads inflate it and call bind, which finds each view by id in layout order and
 * either builds the binding or throws, naming the first missing id.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.mylaps.eventapp.granfondohincapieseries.R;

/**
 * Binding of fragment_participant_detail_after: a finished participant's stats and splits.
 */
public final class FragmentParticipantDetailAfterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView statisticsRecycler;

    @NonNull
    public final MaterialButton rankingButton;

    @NonNull
    public final RecyclerView splits;

    @NonNull
    public final RecyclerView timetable;

    /**
     * bind passes views it has already checked for null; the fields are final and set once here.
     */
    public FragmentParticipantDetailAfterBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView statisticsRecycler, @NonNull MaterialButton rankingButton, @NonNull RecyclerView splits, @NonNull RecyclerView timetable) {
        this.rootView = rootView;
        this.statisticsRecycler = statisticsRecycler;
        this.rankingButton = rankingButton;
        this.splits = splits;
        this.timetable = timetable;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentParticipantDetailAfterBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, nothing is attached and the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentParticipantDetailAfterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the inflater returns the layout's root itself, which bind
        // expects.
        View root = inflater.inflate(R.layout.fragment_participant_detail_after, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view of the layout that is missing. */
    @NonNull
    public static FragmentParticipantDetailAfterBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of the block skips construction and leaves id set to the lookup that
        // failed.
        missingId: {
            id = R.id.statisticsRecycler;
            // A null result means no view under rootView carries this id; a view of another type
            // fails the typed assignment with ClassCastException.
            RecyclerView statisticsRecycler = ViewBindings.findChildViewById(rootView, id);
            if (statisticsRecycler == null) {
                break missingId;
            }

            id = R.id.rankingButton;
            MaterialButton rankingButton = ViewBindings.findChildViewById(rootView, id);
            if (rankingButton == null) {
                break missingId;
            }

            id = R.id.splits;
            RecyclerView splits = ViewBindings.findChildViewById(rootView, id);
            if (splits == null) {
                break missingId;
            }

            id = R.id.timetable;
            RecyclerView timetable = ViewBindings.findChildViewById(rootView, id);
            if (timetable == null) {
                break missingId;
            }

            // The root must be a LinearLayout or the cast throws ClassCastException.
            return new FragmentParticipantDetailAfterBinding((LinearLayout) rootView, statisticsRecycler, rankingButton, splits, timetable);
        }
        // If only timetable is missing, id is R.id.timetable here and the message ends in
        // id/timetable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
