package profile.startnumber

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import nu.veldezo.event_core.feature.profile.start_number.ProfileStartNumberBottomSheetFragment

/**
 * Entry point of the fragment component that injects ProfileStartNumberBottomSheetFragment's members; Hilt_ProfileStartNumberBottomSheetFragment casts
 * its generated component to this type on attach.
 */
@EntryPoint
@InstallIn(FragmentComponent::class)
interface ProfileStartNumberFragmentInjector {
    fun inject(fragment: ProfileStartNumberBottomSheetFragment)
}
