package app.runnables;

import android.util.Log;
import android.view.View;

import androidx.fragment.app.strictmode.Violation;
import androidx.lifecycle.k_2;

import links.SponsorLinks;

import b8.b_2;
import b8.h_2;

import i3.o_2;

import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import l6.p_2;

import nu.veldezo.event_core.feature.participant_detail.after.ParticipantDetailAfterFragment;

/**
 * Shared runnable for several callers; {@code type} selects which task runs.
 */
public final class DispatchRunnable implements Runnable {
    /**
     * Type picks the task. Values 0 to 3 are explicit, and any other value runs the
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
                // Type 0 logs and then throws the violation, so this case always ends run() with
                // that exception.
                StringBuilder builder = new StringBuilder("Policy violation with PENALTY_DEATH in ");
                builder.append(message);
                Log.e("FragmentStrictMode", builder.toString(), violation);
                throw violation;
            case 1:
                k_2 dispatcher = (k_2) this.target;
                Runnable runnable = (Runnable) this.payload;
                f7.c_2.i(dispatcher, "this$0");
                f7.c_2.i(runnable, "$runnable");
                dispatcher.c(runnable);
                return;
            case 2:
                p_2 provider = (p_2) this.target;
                u6.a_2 task = (u6.a_2) this.payload;
                // The task may be provided only once, while b still equals p_2.d. A second call
                // throws before any state changes.
                if (provider.b != p_2.d) {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                o_2 handler;
                // Taking the handler out and storing the task happen under one lock, so code
                // locking the same provider sees both changes together.
                synchronized (provider) {
                    handler = provider.a;
                    provider.a = null;
                    provider.b = task;
                }
                Objects.requireNonNull(handler);
                return;
            case 3:
                b_2 camera = (b_2) this.target;
                h_2 request = (h_2) this.payload;
                // When f is false the preview request is only logged and dropped.
                if (!camera.f) {
                    Log.d("b", "Camera is closed, not requesting preview");
                    return;
                }
                camera.a.b(new j1.k_2(camera, request, 2));
                return;
            default:
                ParticipantDetailAfterFragment participantFragment = (ParticipantDetailAfterFragment) this.target;
                List splits = (List) this.payload;
                ParticipantDetailAfterFragment.Companion companion = ParticipantDetailAfterFragment.Companion;
                Intrinsics.checkNotNullParameter(participantFragment, "this$0");
                // The splits view is touched only when SponsorLinks.hasView holds. An empty split
                // list hides it.
                if (SponsorLinks.hasView(participantFragment)) {
                    View splitsView = participantFragment.getBinding().splits;
                    Intrinsics.checkNotNullExpressionValue(splitsView, "binding.splits");
                    Intrinsics.checkNotNullExpressionValue(splits, "splits");
                    splitsView.setVisibility(!splits.isEmpty() ? 0 : 8);
                    return;
                }
                return;
        }
    }

}
