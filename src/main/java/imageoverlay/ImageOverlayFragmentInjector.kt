package imageoverlay

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import nu.veldezo.event_core.feature.image_overlay.ImageOverlayFragment

/**
 * Entry point of the fragment component that injects ImageOverlayFragment's members; Hilt_ImageOverlayFragment casts
 * its generated component to this type on attach.
 */
@EntryPoint
@InstallIn(FragmentComponent::class)
interface ImageOverlayFragmentInjector {
    fun injectImageOverlayFragment(fragment: ImageOverlayFragment)
}
