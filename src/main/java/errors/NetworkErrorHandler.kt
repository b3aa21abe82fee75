package errors

import nu.veldezo.shared.data.model.NetworkError

/** Hands a network error that a screen does not show itself to the shared error handler. */
object NetworkErrorHandler {
    fun handle(error: NetworkError) = ErrorDispatcher.instance.report(error)
}
