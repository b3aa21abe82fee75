package notifications

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import nu.veldezo.event_core.feature.notifications.NotificationsFragment

/**
 * Entry point of the fragment component that injects NotificationsFragment's members; Hilt_NotificationsFragment casts
 * its generated component to this type on attach.
 */
@EntryPoint
@InstallIn(FragmentComponent::class)
interface NotificationsFragmentInjector {
    fun injectNotificationsFragment(fragment: NotificationsFragment)
}
