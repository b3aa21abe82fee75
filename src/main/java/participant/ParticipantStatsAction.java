package participant;

import androidx.fragment.app.Fragment;

import com.mylaps.eventapp.granfondohincapieseries.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import nu.veldezo.event_core.data.model.Participant;
import statistics.ParticipantStat;
import stats.StatItemList;

/**
 * Adds the participant's rank (type 4) to the statistics being collected; run only while the
 * rankings feature is on. A missing participant or rank adds nothing.
 */
public final class ParticipantStatsAction implements Function0<Unit> {

    private final Participant participant;

    private final Fragment fragment;

    private final StatItemList<ParticipantStat> stats;

    public ParticipantStatsAction(Participant participant, Fragment fragment, StatItemList<ParticipantStat> stats) {
        this.participant = participant;
        this.fragment = fragment;
        this.stats = stats;
    }

    @Override
    public Unit invoke() {
        if (participant != null && participant.rank != null) {
            stats.add(new ParticipantStat(4, participant.rank.toString(), fragment.getString(R.string.participant_detail_statistics_rank)));
        }
        return Unit.INSTANCE;
    }
}
