package profilesetup

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupNotificationsFragment

/**
 * Entry point of the fragment component that injects ProfileSetupNotificationsFragment's members; Hilt_ProfileSetupNotificationsFragment casts
 * its generated component to this type on attach.
 */
@EntryPoint
@InstallIn(FragmentComponent::class)
interface ProfileSetupNotificationsFragment_GeneratedInjector {
    fun inject(fragment: ProfileSetupNotificationsFragment)
}
