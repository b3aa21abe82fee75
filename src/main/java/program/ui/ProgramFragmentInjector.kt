package program.ui

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import nu.veldezo.event_core.feature.program.ProgramBottomSheetFragment

/**
 * Entry point of the fragment component that injects ProgramBottomSheetFragment's members; Hilt_ProgramBottomSheetFragment casts
 * its generated component to this type on attach.
 */
@EntryPoint
@InstallIn(FragmentComponent::class)
interface ProgramFragmentInjector {
    fun inject(fragment: ProgramBottomSheetFragment)
}
