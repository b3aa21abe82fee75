/*
 * Holds the per-channel enabled map for the notifications setup page.
 */
package nu.veldezo.event_core.feature.profile.setup

import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class ProfileSetupNotificationsViewModel @Inject constructor() : BaseViewModel() {
    val mutableNotifications = MutableLiveData<Map<String, Boolean>>()
    /**
     * This is the same LiveData object, so a value written through mutableNotifications reaches
     * observers of notifications.
     */
    val notifications: MutableLiveData<Map<String, Boolean>> = mutableNotifications
}
