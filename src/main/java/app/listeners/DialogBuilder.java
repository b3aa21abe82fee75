package app.listeners;

import android.content.Context;

/**
 * The app's confirmation dialog builder ({@link helpers.DialogBuilder}) under the name the Java
 * listeners import from this package.
 */
public class DialogBuilder extends helpers.DialogBuilder {

    public DialogBuilder(Context context) {
        super(context);
    }
}
