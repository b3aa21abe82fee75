package timetable

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import nu.veldezo.event_core.feature.timetable.TimetableFragment

/**
 * Entry point of the fragment component that injects TimetableFragment's members; Hilt_TimetableFragment casts
 * its generated component to this type on attach.
 */
@EntryPoint
@InstallIn(FragmentComponent::class)
interface TimetableFragmentInjector {
    fun injectTimetableFragment(fragment: TimetableFragment)
}
