package startnumber

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import nu.veldezo.event_core.feature.start_number_info.StartNumberInfoBottomSheetFragment

/**
 * Entry point of the fragment component that injects StartNumberInfoBottomSheetFragment's members; Hilt_StartNumberInfoBottomSheetFragment casts
 * its generated component to this type on attach.
 */
@EntryPoint
@InstallIn(FragmentComponent::class)
interface StartNumberInfoBottomSheetFragmentInjector {
    fun injectStartNumberInfoBottomSheetFragment(fragment: StartNumberInfoBottomSheetFragment)
}
