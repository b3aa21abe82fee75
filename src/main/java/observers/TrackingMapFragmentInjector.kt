package observers

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import nu.veldezo.event_core.feature.tracking.TrackingMapFragment

/**
 * Entry point of the fragment component that injects TrackingMapFragment's members; Hilt_TrackingMapFragment casts
 * its generated component to this type on attach.
 */
@EntryPoint
@InstallIn(FragmentComponent::class)
interface TrackingMapFragmentInjector {
    fun injectTrackingMapFragment(fragment: TrackingMapFragment)
}
