/*
 * One shared instance serves any dialog button that needs no action of its own.
 */
package app.main;

import android.content.DialogInterface;

// Click listener that does nothing
public final class NoOpDialogListener implements DialogInterface.OnClickListener {
    public static final NoOpDialogListener INSTANCE = new NoOpDialogListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
