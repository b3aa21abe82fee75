/*
 * Binds one MainViewModel and one Participant at construction. Each click, whatever the button,
 * starts a fresh ParticipantDialogBlock coroutine with that pair, so repeated clicks start
 * repeated jobs.
 */
package app.main;

import android.content.DialogInterface;

import nu.veldezo.event_core.data.model.Participant;
import nu.veldezo.event_core.feature.main.MainViewModel;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ParticipantDialogListener implements DialogInterface.OnClickListener {
    public final MainViewModel viewModel;
    public final Participant participant;

    /**
     * Launches the participant job in the view model's scope when the dialog button is clicked.
     */
    public ParticipantDialogListener( MainViewModel viewModel, Participant participant) {
        this.viewModel = viewModel;
        this.participant = participant;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MainViewModel viewModel = this.viewModel;
        Participant participant = this.participant;
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        Intrinsics.checkNotNullParameter(participant, "$participant");
        // Default start schedules the block at once, and the scope cancels it if the view model is
        // cleared before it finishes.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ParticipantDialogBlock(viewModel, participant, null));
    }
}
