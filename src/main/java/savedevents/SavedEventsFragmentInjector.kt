package savedevents

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import nu.veldezo.event_core.feature.saved_events.SavedEventsFragment

/**
 * Entry point of the fragment component that injects SavedEventsFragment's members; Hilt_SavedEventsFragment casts
 * its generated component to this type on attach.
 */
@EntryPoint
@InstallIn(FragmentComponent::class)
interface SavedEventsFragmentInjector {
    fun inject(fragment: SavedEventsFragment)
}
