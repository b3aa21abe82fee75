package profilesetup

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupImageFragment

/**
 * Entry point of the fragment component that injects ProfileSetupImageFragment's members; Hilt_ProfileSetupImageFragment casts
 * its generated component to this type on attach.
 */
@EntryPoint
@InstallIn(FragmentComponent::class)
interface ProfileSetupImageFragment_GeneratedInjector {
    fun inject(fragment: ProfileSetupImageFragment)
}
