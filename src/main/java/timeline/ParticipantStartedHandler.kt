/*
 * Handles a tap on a participant-started update. It tells the view model that live tracking was
 * clicked, then navigates by participant id and event id.
 */
package timeline

import directions.ParticipantDirections
import navigation.navigateTo
import nu.veldezo.event_core.data.model.ListUpdate
import nu.veldezo.event_core.feature.timeline.TimelineFragment

/**
 * Opens the participant directions for the started participant
 */
class ParticipantStartedHandler(private val fragment: TimelineFragment) : (Any) -> Unit {
    override fun invoke(clicked: Any) {
        // Any other item type throws ClassCastException here.
        val item = clicked as ListUpdate.ParticipantStarted

        fragment.viewModel.onLiveTrackingClicked()
        fragment.navController.navigateTo(
            ParticipantDirections(id = item.participant.id, eventId = item.participant.eventId)
        )
    }
}
