package selfie

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import nu.veldezo.event_core.feature.selfie.SelfieFragment

/**
 * Entry point of the fragment component that injects SelfieFragment's members; Hilt_SelfieFragment casts
 * its generated component to this type on attach.
 */
@EntryPoint
@InstallIn(FragmentComponent::class)
interface SelfieFragmentEntryPoint {
    fun injectSelfieFragment(fragment: SelfieFragment)
}
