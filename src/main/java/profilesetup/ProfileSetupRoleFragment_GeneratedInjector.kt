package profilesetup

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupRoleFragment

/**
 * Entry point of the fragment component that injects ProfileSetupRoleFragment's members; Hilt_ProfileSetupRoleFragment casts
 * its generated component to this type on attach.
 */
@EntryPoint
@InstallIn(FragmentComponent::class)
interface ProfileSetupRoleFragment_GeneratedInjector {
    fun inject(fragment: ProfileSetupRoleFragment)
}
