package app.settings

import config.ExpiredGate
import ext.unwrap
import nu.veldezo.event_core.feature.settings.SettingsViewModel
import resource.Resource

internal suspend fun SettingsViewModel.retrieveProfile(onComplete: (() -> Unit)?) {
    showLoading()
    val resource = profileRepository.fetchProfile().unwrap()
    // A null result posts no refresh and skips onComplete. Loading is still hidden below.
    if (resource != null) {
        // Once expired, refresh is true when the profile has no event settings id. Otherwise it is
        // true on Success.
        refreshEvent.postValue(
            if (ExpiredGate.hasExpiredForPackage())
                resource.data.eventSettings?.id == null
            else resource is Resource.Success
        )
        onComplete?.invoke()
    }
    hideLoading()
}
