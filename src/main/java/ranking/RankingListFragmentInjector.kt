package ranking

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import nu.veldezo.event_core.feature.ranking.RankingListFragment

/**
 * Entry point of the fragment component that injects RankingListFragment's members; Hilt_RankingListFragment casts
 * its generated component to this type on attach.
 */
@EntryPoint
@InstallIn(FragmentComponent::class)
interface RankingListFragmentInjector {
    fun inject(fragment: RankingListFragment)
}
