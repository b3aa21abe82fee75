package rankings;

import com.mylaps.eventapp.granfondohincapieseries.R;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import nu.veldezo.event_core.data.model.Participant;
import nu.veldezo.event_core.feature.participant_detail.during.ParticipantDetailDuringFragment;
import statistics.ParticipantStat;

/**
 * Run by app/observer/ChangeObserver kind 7 while the rankings feature is enabled: adds the
 * participant's rank (stat id 4) to the statistics of the participant detail during the race.
 * Nothing is added for a missing participant or one without a rank.
 */
public final class RankingsStatsCallback implements Function0<Unit> {
    public final Participant participant;
    public final ParticipantDetailDuringFragment fragment;
    public final List<ParticipantStat> stats;

    public RankingsStatsCallback(Participant participant, ParticipantDetailDuringFragment fragment, List<ParticipantStat> stats) {
        this.participant = participant;
        this.fragment = fragment;
        this.stats = stats;
    }

    @Override
    public final Unit invoke() {
        if (participant != null && participant.rank != null) {
            String label = fragment.getString(R.string.participant_detail_statistics_rank);
            stats.add(new ParticipantStat(4, participant.rank.toString(), label));
        }
        return Unit.INSTANCE;
    }
}
