package callbacks;

import android.view.View;

import java.util.List;

import nu.veldezo.event_core.feature.participant_detail.after.ParticipantDetailAfterFragment;

/**
 * Runs once the splits of the participant detail after the race are shown
 * (app/observer/ChangeObserver kind 6): the splits list is visible only when there are splits. The
 * callback may run after the view is gone, and then does nothing. kind is the listener case that
 * created it (4: the splits of the after screen).
 */
public final class ParticipantSplitsCallback implements Runnable {
    public final ParticipantDetailAfterFragment fragment;
    public final List splits;
    public final int kind;

    public ParticipantSplitsCallback(ParticipantDetailAfterFragment fragment, List splits, int kind) {
        this.fragment = fragment;
        this.splits = splits;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (fragment.getView() != null) {
            fragment.getBinding().splits.setVisibility(splits.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }
}
