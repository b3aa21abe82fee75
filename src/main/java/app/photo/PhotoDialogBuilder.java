package app.photo;

import android.content.DialogInterface;

/**
 * The photo choice dialog (two options, such as taking a photo or picking one, and a cancel
 * button). Its buttons report the chosen option to these listeners; the first option as index 0,
 * the second as secondOptionIndex, cancel as DialogInterface.BUTTON_NEGATIVE.
 */
public final class PhotoDialogBuilder {

    public DialogInterface.OnClickListener firstOptionClickListener;
    public DialogInterface.OnClickListener secondOptionClickListener;
    public int secondOptionIndex = 1;
    public DialogInterface.OnClickListener negativeClickListener;
}
