package ranking

import jb.AnalyticsEvent
import jb.AnalyticsEventParams
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.feature.ranking.RankingListFragment

class RankingParticipantClickHandler(private val f: RankingListFragment) : (Participant) -> Unit {
    override fun invoke(participant: Participant) {
        // The click is logged with the participant id before navigating.
        f.vm.analytics.tracker.log(
            AnalyticsEvent(
                "rankings_click_participant",
                AnalyticsEventParams.ParticipantClick(participant.id)
            )
        )

        s4.t0_2.r(f.navigator, participant.displayName())
    }
}
