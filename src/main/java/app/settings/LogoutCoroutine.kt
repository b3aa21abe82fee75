package app.settings

import app.prefs.PreferenceStore
import auth.Session
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nu.veldezo.event_core.feature.settings.SettingsViewModel

internal suspend fun SettingsViewModel.logout() {
    showLoading()
    // The session ends, then the cached data of the account goes (off the main thread, as the
    // database asks); the loading state is shown and then hidden.
    profileRepository.logout()
    Session.end()
    withContext(Dispatchers.IO) { PreferenceStore.cache.clearAllTables() }
    hideLoading()
}
