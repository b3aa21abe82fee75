package logging

import timber.log.Timber

/**
 * Debug log of the app's background work.
 */
object Logger {
    fun log(message: String) {
        Timber.d(message)
    }
}
