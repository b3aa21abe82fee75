package ranking

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import nu.veldezo.event_core.feature.ranking.SearchRankingFragment

/**
 * Entry point of the fragment component that injects SearchRankingFragment's members; Hilt_SearchRankingFragment casts
 * its generated component to this type on attach.
 */
@EntryPoint
@InstallIn(FragmentComponent::class)
interface SearchRankingFragmentInjector {
    fun inject(fragment: SearchRankingFragment)
}
