package app.settings

import app.prefs.PreferenceStore
import nu.veldezo.event_core.feature.settings.SettingsViewModel

internal suspend fun SettingsViewModel.logout() {
    showLoading()
    // With no cache nothing is cleared, but the loading state is still shown and then hidden.
    PreferenceStore.cache?.clear(false)
    hideLoading()
}
