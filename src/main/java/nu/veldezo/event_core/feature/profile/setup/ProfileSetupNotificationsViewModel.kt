package nu.veldezo.event_core.feature.profile.setup

import androidx.lifecycle.h0_2
import base.BaseViewModel

class ProfileSetupNotificationsViewModel : BaseViewModel() {
    /**
     * Keyed by channel id, "general" and "live_tracking"; the fragment refills it on each resume.
     */
    val mutableNotifications = h0_2<Map<String, Boolean>>()
    val notifications: h0_2<Map<String, Boolean>> = mutableNotifications
}
