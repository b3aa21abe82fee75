package app.settings

import ext.apiCall
import ext.errorOrNull
import features.GeneralUpdatesFeatures
import kotlinx.coroutines.delay
import nu.veldezo.event_core.feature.settings.SettingsViewModel

internal suspend fun SettingsViewModel.updateGeneralUpdates(generalUpdates: Boolean) {
    showLoading()
    // The new API takes a flat map, while the legacy one nests the flag under "event_settings". If
    // neither applies, no request is sent.
    if (GeneralUpdatesFeatures.isNewApi()) {
        val settings = mapOf("general_updates" to generalUpdates)
        val result = apiCall {
            settingsRepository.updateSettingsRequest(settings)
        }
        // The profile's own event settings win over the fetched ones: load it again so that the
        // list shows the change.
        if (result.errorOrNull() == null) profileRepository.fetchProfile()
        refreshOnSuccess(result)
    } else if (GeneralUpdatesFeatures.isLegacyApi()) {
        val result = profileRepository.updateSettings(
            mapOf(
                "event_settings" to mutableMapOf(
                    "general_updates" to generalUpdates,
                )
            )
        )
        refreshOnSuccess(result)
    }
    // Loading stays visible for 200 ms after any request before it is hidden, even when no request
    // was made.
    delay(200)
    hideLoading()
}
