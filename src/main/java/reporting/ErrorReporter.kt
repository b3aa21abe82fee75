package reporting

import identity.UserIdentity
import nu.veldezo.shared.data.model.NetworkError
import timber.log.Timber

/**
 * Reports an API error that no screen handles, with the user it happened to.
 */
object ErrorReporter {
    fun report(error: NetworkError) {
        Timber.e("Unhandled API error %s (user %s)", error, UserIdentity.getInstance().id)
    }
}
