package app.errors;

import nu.veldezo.shared.data.model.NetworkError;
import reporting.ErrorReporter;

/**
 * Handles an API error that the screen it happened on does not show: it is reported, with the
 * user it happened to.
 */
public final class ErrorHandler {

    public static final ErrorHandler instance = new ErrorHandler();

    private ErrorHandler() {
    }

    public void handle(NetworkError error) {
        ErrorReporter.INSTANCE.report(error);
    }
}
