/*
 * Runs one of two deferred tasks chosen by type, with target and payload cast per task. Task 0
 * logs a fragment strict-mode violation with the given message and then rethrows it; every other
 * type updates a participant fragment's splits view from a list of splits.
 */
package app.runnables;

import android.util.Log;
import android.view.View;

import androidx.fragment.app.strictmode.Violation;

import links.SponsorLinks;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import nu.veldezo.event_core.feature.participant_detail.after.ParticipantDetailAfterFragment;

/**
 * Shared runnable for several callers; {@code type} selects which task runs.
 */
public final class DispatchRunnable implements Runnable {
    /**
     * Type picks the task. Value 0 is explicit, and any other value runs the
     * participant-splits task. target and payload must have the types that case casts to.
     */
    public final int type;
    public final Object target;
    public final Object payload;

    public DispatchRunnable(Object target, Object payload, int type) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                String message = (String) this.target;
                Violation violation = (Violation) this.payload;
                Intrinsics.checkNotNullParameter(violation, "$violation");
                StringBuilder builder = new StringBuilder("Policy violation with PENALTY_DEATH in ");
                builder.append(message);
                Log.e("FragmentStrictMode", builder.toString(), violation);
                // Rethrowing after logging makes the violation propagate out of run to whichever
                // thread executes this runnable.
                throw violation;
            default:
                ParticipantDetailAfterFragment participantFragment = (ParticipantDetailAfterFragment) this.target;
                List splits = (List) this.payload;
                Intrinsics.checkNotNullParameter(participantFragment, "this$0");
                // The binding is touched only while SponsorLinks.hasView reports a view for the
                // fragment; otherwise nothing changes.
                if (SponsorLinks.hasView(participantFragment)) {
                    View splitsView = participantFragment.getBinding().splits;
                    Intrinsics.checkNotNullExpressionValue(splitsView, "binding.splits");
                    Intrinsics.checkNotNullExpressionValue(splits, "splits");
                    // Example: an empty splits list hides the view, and a list of three shows it.
                    splitsView.setVisibility(!splits.isEmpty() ? View.VISIBLE : View.GONE);
                    return;
                }
                return;
        }
    }

}
