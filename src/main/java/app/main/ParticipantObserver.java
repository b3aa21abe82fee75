package app.main;

import androidx.lifecycle.Observer;

import nu.veldezo.event_core.data.model.Participant;

// Stateless observer that ignores the participant it receives
public final class ParticipantObserver implements Observer {
    @Override
    public final void onChanged(Object data) {
        // Nothing happens beyond the cast; a non-Participant value throws ClassCastException.
        Participant participant = (Participant) data;
    }

    /**
     * One shared instance, as it holds no state.
     */
    public static final ParticipantObserver INSTANCE = new ParticipantObserver();
}
