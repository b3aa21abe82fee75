package actions;

import android.content.DialogInterface;

import nu.veldezo.event_core.feature.profile.start_number.ProfileStartNumberBottomSheetFragment;

/**
 * Dialog button listener; kind selects the action run on target. Kind 1: "yes" of the start-number
 * disconnect dialog (app/click/ClickHandler kind 8) disconnects the start number.
 */
public final class DialogActionHandler implements DialogInterface.OnClickListener {

    public final Object target;
    public final int kind;

    public DialogActionHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (kind == 1) {
            ((ProfileStartNumberBottomSheetFragment) target).disconnect();
        }
    }
}
