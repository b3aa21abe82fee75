package timeline

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import nu.veldezo.event_core.feature.timeline.TimelineFragment

/**
 * Entry point of the fragment component that injects TimelineFragment's members; Hilt_TimelineFragment casts
 * its generated component to this type on attach.
 */
@EntryPoint
@InstallIn(FragmentComponent::class)
interface TimelineFragmentInjector {
    fun injectTimelineFragment(fragment: TimelineFragment)
}
