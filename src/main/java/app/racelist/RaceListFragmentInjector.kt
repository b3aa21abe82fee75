package app.racelist

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import nu.veldezo.event_core.feature.race_list.RaceListBottomSheetFragment

/**
 * Entry point of the fragment component that injects RaceListBottomSheetFragment's members; Hilt_RaceListBottomSheetFragment casts
 * its generated component to this type on attach.
 */
@EntryPoint
@InstallIn(FragmentComponent::class)
interface RaceListFragmentInjector {
    fun inject(fragment: RaceListBottomSheetFragment)
}
