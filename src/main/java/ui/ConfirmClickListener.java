package ui;

import android.app.Dialog;
import android.view.View;

import dialog.OptionsDialogBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The confirm button of an options dialog (dialog.OptionsDialogBuilder): runs the builder's confirmAction, if any, and
 * closes the dialog.
 */
public final class ConfirmClickListener implements View.OnClickListener {
    public final OptionsDialogBuilder builder;
    public final Dialog dialog;
    public final int kind;

    public ConfirmClickListener(OptionsDialogBuilder builder, Dialog dialog, int kind) {
        this.builder = builder;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        Function0<Unit> action = builder.confirmAction;
        if (action != null) {
            action.invoke();
        }
        dialog.dismiss();
    }
}
