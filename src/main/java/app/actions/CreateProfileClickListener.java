package app.actions;

import android.content.DialogInterface;

import com.mylaps.eventapp.granfondohincapieseries.R;

import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailBottomSheetFragment;

/**
 * The "create profile" button of a create-profile dialog. Kind 1 is the participant detail sheet's
 * dialog (shown on a claim without a profile): it opens the profile setup.
 */
public final class CreateProfileClickListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final int kind;

    public CreateProfileClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ParticipantDetailBottomSheetFragment fragment = (ParticipantDetailBottomSheetFragment) this.target;
        fragment.getNavController().navigate(R.id.action_global_profileSetupFragment);
    }
}
