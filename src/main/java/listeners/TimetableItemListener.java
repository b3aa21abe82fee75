package listeners;

import android.view.View;

import java.util.List;

import nu.veldezo.event_core.feature.participant_detail.during.ParticipantDetailDuringFragment;

/**
 * Runs once the participant detail's timetable list is shown (app/observers/ObserverDispatcher
 * kind 12): the timetable is visible only when it has entries. Nothing happens once the screen's
 * view is gone.
 */
public final class TimetableItemListener implements Runnable {
    public final ParticipantDetailDuringFragment fragment;
    public final List timetable;
    public final int kind;

    public TimetableItemListener(ParticipantDetailDuringFragment fragment, List timetable, int kind) {
        this.fragment = fragment;
        this.timetable = timetable;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (fragment.getView() != null) {
            fragment.getBinding().timetable.setVisibility(timetable.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }
}
