package sponsor

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import nu.veldezo.event_core.feature.sponsor.SponsorListBottomSheetFragment

/**
 * Entry point of the fragment component that injects SponsorListBottomSheetFragment's members; Hilt_SponsorListBottomSheetFragment casts
 * its generated component to this type on attach.
 */
@EntryPoint
@InstallIn(FragmentComponent::class)
interface SponsorListBottomSheetFragmentInjector {
    fun injectSponsorListBottomSheetFragment(fragment: SponsorListBottomSheetFragment)
}
