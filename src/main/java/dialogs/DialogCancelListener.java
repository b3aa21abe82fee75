package dialogs;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Calls onCancel (when there is one) when the dialog is cancelled. */
public final class DialogCancelListener implements DialogInterface.OnCancelListener {

    public final Function0<Unit> onCancel;

    public DialogCancelListener(Function0<Unit> onCancel) {
        this.onCancel = onCancel;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        if (onCancel != null) {
            onCancel.invoke();
        }
    }
}
