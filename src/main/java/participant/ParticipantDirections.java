package participant;

import android.os.Bundle;

import androidx.navigation.NavDirections;

/**
 * Opens the participant detail sheet for a participant of an event: {@link
 * directions.ParticipantDirections} under the name the Java listeners use.
 */
public final class ParticipantDirections implements NavDirections {

    private final directions.ParticipantDirections directions;

    public ParticipantDirections(long participantId, long eventId) {
        this.directions = new directions.ParticipantDirections(participantId, eventId);
    }

    @Override
    public int getActionId() {
        return directions.getActionId();
    }

    @Override
    public Bundle getArguments() {
        return directions.getArguments();
    }
}
