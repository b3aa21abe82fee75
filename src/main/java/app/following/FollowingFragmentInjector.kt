package app.following

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import nu.veldezo.event_core.feature.following.FollowingFragment

/**
 * Entry point of the fragment component that injects FollowingFragment's members; Hilt_FollowingFragment casts
 * its generated component to this type on attach.
 */
@EntryPoint
@InstallIn(FragmentComponent::class)
interface FollowingFragmentInjector {
    fun injectFollowingFragment(fragment: FollowingFragment)
}
