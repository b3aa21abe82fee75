/*
 * Click handler for ranking rows. It first logs a "rankings_click_participant" analytics event
 * with the participant's id, then navigates to participant.toDirections().
 */
package ranking

import analytics.AnalyticsEvent
import analytics.AnalyticsEventParams
import navigation.navigateTo
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.feature.ranking.RankingListFragment

class RankingParticipantClickHandler(private val fragment: RankingListFragment) : (Participant) -> Unit {
    override fun invoke(participant: Participant) {
        fragment.viewModel.analytics.tracker.log(
            AnalyticsEvent(
                "rankings_click_participant",
                AnalyticsEventParams.Participant(participant.id)
            )
        )

        fragment.navController.navigateTo(participant.toDirections())
    }
}
