package profilesetup

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupStartNumberFragment

/**
 * Entry point of the fragment component that injects ProfileSetupStartNumberFragment's members; Hilt_ProfileSetupStartNumberFragment casts
 * its generated component to this type on attach.
 */
@EntryPoint
@InstallIn(FragmentComponent::class)
interface ProfileSetupStartNumberFragment_GeneratedInjector {
    fun inject(fragment: ProfileSetupStartNumberFragment)
}
