/*
 * Turns a tapped following-list item into navigation: a Participant opens its own directions, and
 * a ParticipantEvent opens the event screen by its id.
 */
package app.following

import app.directions.FollowingEventId
import navigation.navigateTo
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.ParticipantEvent
import nu.veldezo.event_core.feature.following.FollowingFragment

class FollowingItemClickListener(
    private val fragment: FollowingFragment,
) : (Any) -> Unit {

    override fun invoke(item: Any) {
        // Items of any other type fall through and do nothing.
        when (item) {
            is Participant -> fragment.navController.navigateTo(item.toDirections())
            is ParticipantEvent -> fragment.navController.navigateTo(FollowingEventId(item.id))
        }
    }
}
