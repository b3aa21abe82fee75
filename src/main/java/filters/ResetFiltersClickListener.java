package filters;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import nu.veldezo.event_core.feature.ranking.filter.RankingFilterFragment;

/**
 * OK button of the ranking filters' reset dialog: clears every chosen filter value.
 */
public final class ResetFiltersClickListener implements DialogInterface.OnClickListener {
    private final Fragment fragment;
    /** The listener's case (2: the reset dialog of RankingFilterFragment). */
    private final int type;

    public ResetFiltersClickListener(Fragment fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ((RankingFilterFragment) fragment).getViewModel().reset();
    }
}
