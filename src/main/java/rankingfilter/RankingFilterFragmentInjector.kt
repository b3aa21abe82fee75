package rankingfilter

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import nu.veldezo.event_core.feature.ranking.filter.RankingFilterFragment

/**
 * Entry point of the fragment component that injects RankingFilterFragment's members; Hilt_RankingFilterFragment casts
 * its generated component to this type on attach.
 */
@EntryPoint
@InstallIn(FragmentComponent::class)
interface RankingFilterFragmentInjector {
    fun inject(fragment: RankingFilterFragment)
}
