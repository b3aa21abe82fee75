package selfieaction

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import nu.veldezo.event_core.feature.selfie_action.SelfieActionBottomSheetFragment

/**
 * Entry point of the fragment component that injects SelfieActionBottomSheetFragment's members; Hilt_SelfieActionBottomSheetFragment casts
 * its generated component to this type on attach.
 */
@EntryPoint
@InstallIn(FragmentComponent::class)
interface SelfieActionEntryPoint {
    fun injectSelfieActionBottomSheetFragment(fragment: SelfieActionBottomSheetFragment)
}
