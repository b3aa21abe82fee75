package profilesetup

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupFragment

/**
 * Entry point of the fragment component that injects ProfileSetupFragment's members; Hilt_ProfileSetupFragment casts
 * its generated component to this type on attach.
 */
@EntryPoint
@InstallIn(FragmentComponent::class)
interface ProfileSetupFragment_GeneratedInjector {
    fun inject(fragment: ProfileSetupFragment)
}
