package app.errors;

import androidx.lifecycle.LiveData;
import events.EventLiveData;
import nu.veldezo.shared.data.model.NetworkError;
import reporting.ErrorReporter;

/**
 * Handles an API error of a screen that has no place of its own for it: it is reported, with the
 * user it happened to, and handed to the screen showing now ({@link #errors}).
 */
public final class ErrorHandler {

    public static final ErrorHandler instance = new ErrorHandler();

    private final EventLiveData<NetworkError> errorsMutable = new EventLiveData<>();

    /** Each error handled, delivered once to the screen that shows it. */
    public final LiveData<NetworkError> errors = errorsMutable;

    private ErrorHandler() {
    }

    public void handle(NetworkError error) {
        ErrorReporter.INSTANCE.report(error);
        errorsMutable.setValue(error);
    }
}
