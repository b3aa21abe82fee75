package appearance

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import nu.veldezo.event_core.feature.settings.appearance.SettingsAppearanceFragment

/**
 * Entry point of the fragment component that injects SettingsAppearanceFragment's members; Hilt_SettingsAppearanceFragment casts
 * its generated component to this type on attach.
 */
@EntryPoint
@InstallIn(FragmentComponent::class)
interface SettingsAppearanceEntryPoint {
    fun injectSettingsAppearanceFragment(fragment: SettingsAppearanceFragment)
}
