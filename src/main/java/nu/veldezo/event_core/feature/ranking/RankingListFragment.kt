package nu.veldezo.event_core.feature.ranking

import ae.showStatus
import analytics.AnalyticsEvent
import analytics.AnalyticsEventParams
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.listeners.NavigationHelper
import coil.load
import com.mylaps.eventapp.granfondohincapieseries.R
import ext.viewBinding
import navigation.lazyNavController
import navigation.navigateTo
import nu.veldezo.event_core.databinding.FragmentRankingListBinding
import nu.veldezo.event_core.feature.race_list.RaceListBottomSheetFragment
import ranking.ActionRankingListToRaceList
import ranking.ActionRankingListToRankingFilter
import ranking.ParticipantListAdapter
import ranking.RankingDirection
import ranking.RankingNextPageAction
import ranking.RankingParticipantClickHandler
import ranking.RankingPickerAdapter
import ranking.RankingPreviousPageAction
import ranking.RankingRaceObserver
import ranking.RankingSelectedHandler
import ranking.RankingSettingsAction
import ranking.RankingTypeObserver
import theme.ColorStatusTints

/**
 * The rankings of a race: the race header (tap to choose another race), the race's rankings to
 * pick from, the linked participant, and the results of the picked ranking page by page.
 */
class RankingListFragment : Hilt_RankingListFragment(R.layout.fragment_ranking_list) {

    val binding by viewBinding(FragmentRankingListBinding::bind) {
        list.adapter = null
        rankingRecycler.adapter = null
    }

    val viewModel by viewModels<RankingViewModel>()

    val navController by lazyNavController()

    lateinit var resultsAdapter: ParticipantListAdapter

    private lateinit var rankingAdapter: RankingPickerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The race picked in the race list sheet.
        setFragmentResultListener(RaceListBottomSheetFragment.REQUEST_KEY) { _, result ->
            viewModel.setRaceId(result.getLong(RaceListBottomSheetFragment.RESULT_RACE_ID))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.analytics.trackView()

        resultsAdapter = ParticipantListAdapter(
            viewLifecycleOwner.lifecycleScope,
            RankingParticipantClickHandler(this),
            RankingPreviousPageAction(this),
            RankingNextPageAction(this),
            { viewModel.refresh() },
        )
        binding.list.adapter = resultsAdapter

        rankingAdapter = RankingPickerAdapter(RankingSelectedHandler(this))
        binding.rankingRecycler.adapter = rankingAdapter

        binding.swipeRefresh.setColorSchemeColors(ColorStatusTints.tintColor())
        binding.swipeRefresh.setOnRefreshListener { viewModel.refresh() }

        binding.raceHeader.setOnClickListener {
            // Without a loaded race the list opens with -1, which selects no race.
            navController.navigateTo(ActionRankingListToRaceList(viewModel.raceDetails.value?.id ?: -1L))
        }
        binding.infoButton.setOnClickListener {
            viewModel.analytics.sender.send(AnalyticsEvent("rankings_click_info", AnalyticsEventParams.ScreenParams()))
            NavigationHelper.navigate(R.id.action_ranking_list_to_rankingInfoBottomSheetFragment, navController)
        }
        binding.searchButton.setOnClickListener {
            viewModel.analytics.sender.send(AnalyticsEvent("rankings_click_search", AnalyticsEventParams.ScreenParams()))
            // -1 stands in for a race or ranking that has not loaded.
            navController.navigateTo(
                RankingDirection(viewModel.raceDetails.value?.id ?: -1L, viewModel.selectedRanking.value?.id ?: -1L)
            )
        }
        binding.filterButton.setOnClickListener {
            viewModel.selectedRanking.value?.let { navController.navigateTo(ActionRankingListToRankingFilter(it.id)) }
        }
        binding.settingsButton.setOnClickListener { RankingSettingsAction(this).invoke() }
        binding.scrollToTopButton.setOnClickListener { binding.list.smoothScrollToPosition(0) }
        binding.list.setOnScrollChangeListener { _, _, _, _, _ ->
            // The button shows only while the first visible row is past the third.
            val layoutManager = binding.list.layoutManager as LinearLayoutManager
            binding.scrollToTopButton.isVisible = layoutManager.findFirstVisibleItemPosition() > 2
        }

        viewModel.raceDetails.observe(viewLifecycleOwner, RankingRaceObserver(this))
        viewModel.selectedRanking.observe(viewLifecycleOwner, RankingTypeObserver(this))
        viewModel.selectedRanking.observe(viewLifecycleOwner) { ranking ->
            binding.filterButton.isVisible = ranking.useFilter
        }
        viewModel.hasActiveFilter.observe(viewLifecycleOwner) { active ->
            binding.filterButton.imageTintList = if (active) ColorStatusTints.highlightTintList() else null
        }

        viewModel.rankingItems.observe(viewLifecycleOwner) { items ->
            rankingAdapter.submitList(items)
        }

        viewModel.participantList.observe(viewLifecycleOwner) { participants ->
            // Loader rows at either end while an earlier or a later page exists.
            resultsAdapter.submitParticipants(participants, viewModel.firstPageUrl != null, viewModel.nextPageUrl != null)
        }

        viewModel.isLoading.observe(viewLifecycleOwner) { loading ->
            binding.swipeRefresh.isRefreshing = loading
        }

        viewModel.hasSelectedParticipant.observe(viewLifecycleOwner) { hasParticipant ->
            // The linked-participant row is shown only while the results name one.
            binding.linkedParticipant.root.isVisible = hasParticipant
        }

        binding.linkedParticipant.followButton.isVisible = false
        viewModel.raceStateLive.observe(viewLifecycleOwner) { (status, _) ->
            val participant = status.participant
            val row = binding.linkedParticipant
            row.name.text = participant.name()
            row.initials.text = participant.initials()
            val imageUrl = participant.profile?.imageUrl
            row.initials.isVisible = imageUrl == null
            imageUrl?.let { row.image.load(it) }
            row.showStatus(status)
            row.root.setOnClickListener { RankingParticipantClickHandler(this).invoke(participant) }
        }
    }
}
