/*
 * For a clicked Participant, calls viewParticipant with its id on the fragment's main activity.
 * Items of any other type are ignored.
 */
package features

import navigation.viewParticipant
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.feature.participants.FindParticipantsFragment

class ParticipantClickHandler(val fragment: FindParticipantsFragment) : (Any) -> Unit {
    override fun invoke(it: Any) {
        if (it is Participant) {
            fragment.requireMainActivity().viewParticipant(it.id)
        }
    }
}
