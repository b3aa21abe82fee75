package app.login

import nu.veldezo.shared.data.model.NetworkError

/** Where the log-in screen goes after a log-in request (RegisterViewModel.navigationEvent). */
sealed class NavigationTarget {
    /** Signed in: the screen returns RESULT_OK and finishes. */
    object Success : NavigationTarget()

    /** The account needs an e-mail address first: the screen returns RESULT_OK with [email]. */
    data class EmailRequired(@JvmField val email: String) : NavigationTarget()

    /** The request failed: the screen stays and shows [error]. */
    data class Failure(@JvmField val error: NetworkError?) : NavigationTarget()
}
