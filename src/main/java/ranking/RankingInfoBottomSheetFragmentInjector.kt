package ranking

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import nu.veldezo.event_core.feature.ranking.RankingInfoBottomSheetFragment

/**
 * Entry point of the fragment component that injects RankingInfoBottomSheetFragment's members; Hilt_RankingInfoBottomSheetFragment casts
 * its generated component to this type on attach.
 */
@EntryPoint
@InstallIn(FragmentComponent::class)
interface RankingInfoBottomSheetFragmentInjector {
    fun inject(fragment: RankingInfoBottomSheetFragment)
}
