package selfiecreateprofile

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import nu.veldezo.event_core.feature.selfie_create_profile.SelfieCreateProfileBottomSheetFragment

/**
 * Entry point of the fragment component that injects SelfieCreateProfileBottomSheetFragment's members; Hilt_SelfieCreateProfileBottomSheetFragment casts
 * its generated component to this type on attach.
 */
@EntryPoint
@InstallIn(FragmentComponent::class)
interface SelfieCreateProfileEntryPoint {
    fun injectSelfieCreateProfileBottomSheetFragment(fragment: SelfieCreateProfileBottomSheetFragment)
}
