package nu.veldezo.event_core.feature.participant_detail

import android.content.Context
import com.mylaps.eventapp.granfondohincapieseries.R
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.global.Feature
import statistics.ParticipantStat
import statistics.ParticipantStatistics

/**
 * The statistics grid of the participant detail: distance (1) and average pace (2), then during
 * the race the expected finish time (3, not for a multi-sport race) or after it the finish time
 * (3); with rankings enabled the participant's rank (4) follows.
 */
internal fun participantStats(
    context: Context,
    participant: Participant?,
    statistics: ParticipantStatistics?,
    finished: Boolean,
): List<ParticipantStat> {
    val stats = ArrayList<ParticipantStat>()
    if (statistics != null) {
        stats.add(ParticipantStat(1, statistics.formatDistance(context), context.getString(R.string.participant_detail_statistics_distance)))
        stats.add(ParticipantStat(2, statistics.formatAveragePace(), context.getString(R.string.participant_detail_statistics_average_pace)))
        if (finished) {
            stats.add(ParticipantStat(3, statistics.formatFinishTime(), context.getString(R.string.participant_detail_statistics_finish_time)))
        } else if (participant?.race?.sport?.isMultiSport != true) {
            // A missing participant counts as not multi-sport.
            stats.add(ParticipantStat(3, statistics.expectedFinishTime(), context.getString(R.string.participant_detail_statistics_expected_finish_time)))
        }
    }
    Feature.RANKINGS.applyIfEnabled {
        participant?.rank?.let {
            stats.add(ParticipantStat(4, it.toString(), context.getString(R.string.participant_detail_statistics_rank)))
        }
    }
    return stats
}
