package app.settings

import config.ExpiredGate
import ext.unwrap
import nu.veldezo.event_core.feature.settings.SettingsViewModel
import nu.veldezo.shared.data.network.Status

/**
 * Fetches the profile behind a loading indicator, then posts a refresh flag and runs the optional
 * callback only if the result unwraps to a state.
 */
internal suspend fun SettingsViewModel.retrieveProfile(onComplete: (() -> Unit)?) {
    showLoading()
    val resource = profileRepository.fetchProfile()
    val state = resource.unwrap()
    if (state != null) {
        // Once the gate reports expiry, the flag is true only for a profile without an event
        // settings id; otherwise it is true exactly when the fetch succeeded.
        refreshEvent.postValue(
            if (ExpiredGate.hasExpiredForPackage())
                state.profile.eventSettings?.id == null
            else resource.status == Status.SUCCESS
        )
        onComplete?.invoke()
    }
    hideLoading()
}
