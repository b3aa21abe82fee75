package app.settings

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import nu.veldezo.event_core.feature.settings.SettingsFragment

/**
 * Entry point of the fragment component that injects SettingsFragment's members; Hilt_SettingsFragment casts
 * its generated component to this type on attach.
 */
@EntryPoint
@InstallIn(FragmentComponent::class)
interface SettingsEntryPoint {
    fun injectSettingsFragment(fragment: SettingsFragment)
}
