package app.listeners;

import android.content.DialogInterface;

/**
 * A button of a dialog with its own button views: the listener its click calls (optional) and the
 * button it stands for ({@link DialogInterface#BUTTON_POSITIVE}, ...). The click dismisses the
 * dialog after the listener (ViewClickDispatcher kind 0).
 */
public final class DialogButton {

    public final DialogInterface.OnClickListener listener;

    public final int which;

    public DialogButton(DialogInterface.OnClickListener listener, int which) {
        this.listener = listener;
        this.which = which;
    }
}
