package app.callbacks;

import android.view.View;

import java.util.List;

import nu.veldezo.event_core.feature.participant_detail.after.ParticipantDetailAfterFragment;
import nu.veldezo.event_core.feature.participant_detail.during.ParticipantDetailDuringFragment;

/**
 * Runs when a list of a participant detail page has been committed to its adapter: the list's
 * view shows only while the list holds rows. Tag 3 is the timetable after the race
 * (ParticipantDetailAfterFragment), tag 4 the splits during it (ParticipantDetailDuringFragment).
 * The view is not touched once the fragment's view is gone.
 */
public final class FragmentCallback implements Runnable {
    public final Object fragment;
    public final List list;
    public final int tag;

    public FragmentCallback(Object fragment, List list, int tag) {
        this.fragment = fragment;
        this.list = list;
        this.tag = tag;
    }

    @Override
    public void run() {
        int visibility = !this.list.isEmpty() ? View.VISIBLE : View.GONE;
        if (this.tag == 3) {
            ParticipantDetailAfterFragment afterFragment = (ParticipantDetailAfterFragment) this.fragment;
            if (afterFragment.getView() != null) {
                afterFragment.getBinding().timetable.setVisibility(visibility);
            }
        } else {
            ParticipantDetailDuringFragment duringFragment = (ParticipantDetailDuringFragment) this.fragment;
            if (duringFragment.getView() != null) {
                duringFragment.getBinding().splits.setVisibility(visibility);
            }
        }
    }
}
