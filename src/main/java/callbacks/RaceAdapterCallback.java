package callbacks;

import java.util.List;

import nu.veldezo.event_core.feature.participants.FindParticipantsFragment;
import races.RaceEntry;

/**
 * Runs when the race chips of the participants screen have been committed: scrolls the chip row to
 * the checked race. The "all races" chip leads the row, so race {@code i} of {@code races} sits at
 * position {@code i + 1}; with no race checked the row goes back to "all races".
 */
public final class RaceAdapterCallback implements Runnable {
    private final List<RaceEntry> races;
    private final FindParticipantsFragment fragment;
    /** The listener's case (3: the race chips of FindParticipantsFragment). */
    private final int type;

    public RaceAdapterCallback(List<RaceEntry> races, FindParticipantsFragment fragment, int type) {
        this.races = races;
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public void run() {
        int position = 0;
        for (int i = 0; i < races.size(); i++) {
            if (races.get(i).checked) {
                position = i + 1;
                break;
            }
        }
        if (fragment.getView() != null) {
            fragment.getBinding().races.scrollToPosition(position);
        }
    }
}
