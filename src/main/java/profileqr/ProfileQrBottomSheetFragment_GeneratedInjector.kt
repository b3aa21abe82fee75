package profileqr

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import nu.veldezo.event_core.feature.profile.qr.ProfileQrBottomSheetFragment

/**
 * Entry point of the fragment component that injects ProfileQrBottomSheetFragment's members; Hilt_ProfileQrBottomSheetFragment casts
 * its generated component to this type on attach.
 */
@EntryPoint
@InstallIn(FragmentComponent::class)
interface ProfileQrBottomSheetFragment_GeneratedInjector {
    fun inject(fragment: ProfileQrBottomSheetFragment)
}
