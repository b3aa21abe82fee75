package auth

import app.prefs.PreferenceStore

/**
 * The account session of this device: signed in from the moment the account screens (log in,
 * create account) start it until log out ends it. Kept in the default preferences, so it outlives
 * the process.
 */
object Session {
    private const val KEY_EMAIL = "session_email"

    fun isLoggedIn(): Boolean = PreferenceStore.defaultPreferences.getString(KEY_EMAIL, null) != null

    /** Signed in with the account of [email]. */
    fun start(email: String) {
        PreferenceStore.defaultPreferences.edit().putString(KEY_EMAIL, email).apply()
    }

    /** Signed out. */
    fun end() {
        PreferenceStore.defaultPreferences.edit().remove(KEY_EMAIL).apply()
    }
}
