package profilesetup

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupGpsFragment

/**
 * Entry point of the fragment component that injects ProfileSetupGpsFragment's members; Hilt_ProfileSetupGpsFragment casts
 * its generated component to this type on attach.
 */
@EntryPoint
@InstallIn(FragmentComponent::class)
interface ProfileSetupGpsFragment_GeneratedInjector {
    fun inject(fragment: ProfileSetupGpsFragment)
}
