/*
 * Shows a race's rankings and their results. onCreate registers for the race-list sheet's result
 * and hands the picked race to the view model. onViewCreated builds the results adapter and the
 * ranking picker, wires the buttons and observes the view model. rankingItems feed the picker,
 * participantList feeds the results with paging loaders, isLoading drives the swipe indicator and
 * raceStateLive fills the linked participant row. Both a swipe and the results adapter's callback
 * call viewModel.refresh, so either can reload.
 */
package nu.veldezo.event_core.feature.ranking

import ae.showStatus
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.click.ClickHandler
import app.click.ClickHandler2
import app.clicks.ObserverDispatcher
import app.observers.ClickRouter
import app.race.sport.ClickHandler as SportClickHandler
import coil.load
import com.mylaps.eventapp.granfondohincapieseries.R
import ext.viewBinding
import features.ScrollToTopListener
import navigation.lazyNavController
import navigation.navigateTo
import nu.veldezo.event_core.databinding.FragmentRankingListBinding
import nu.veldezo.event_core.feature.race_list.RaceListBottomSheetFragment
import ranking.ActionRankingListToRankingFilter
import ranking.ParticipantListAdapter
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

    /**
     * The result listener is set here, once per fragment instance, rather than with each new view;
     * a race picked in the sheet therefore reaches setRaceId even across view re-creation.
     */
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

        // The last argument lets the adapter itself ask for a reload, the same call a swipe makes.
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

        binding.raceHeader.setOnClickListener(ClickHandler(this, 10))
        binding.infoButton.setOnClickListener(ClickRouter(this, 13))
        binding.searchButton.setOnClickListener(SportClickHandler(this, 16))
        // Nothing happens while no ranking is selected; otherwise the filter screen opens for the
        // selected ranking's id.
        binding.filterButton.setOnClickListener {
            viewModel.selectedRanking.value?.let { navController.navigateTo(ActionRankingListToRankingFilter(it.id)) }
        }
        binding.settingsButton.setOnClickListener { RankingSettingsAction(this).invoke() }
        binding.scrollToTopButton.setOnClickListener(ClickHandler2(this, 7))
        binding.list.setOnScrollChangeListener(ScrollToTopListener(this, 1))

        viewModel.raceDetails.observe(viewLifecycleOwner, RankingRaceObserver(this))
        viewModel.selectedRanking.observe(viewLifecycleOwner, RankingTypeObserver(this))
        // A second observer on the same LiveData: both run for every ranking, and this one only
        // toggles the filter button by the ranking's useFilter.
        viewModel.selectedRanking.observe(viewLifecycleOwner) { ranking ->
            binding.filterButton.isVisible = ranking.useFilter
        }
        // A null tint brings back the button's default look when no filter is active.
        viewModel.hasActiveFilter.observe(viewLifecycleOwner) { active ->
            binding.filterButton.imageTintList = if (active) ColorStatusTints.highlightTintList() else null
        }

        viewModel.rankingItems.observe(viewLifecycleOwner) { items ->
            rankingAdapter.submitList(items)
        }

        // The page URLs are read when the list arrives, so they must already be up to date by
        // then; with both set, loader rows appear at the top and the bottom.
        viewModel.participantList.observe(viewLifecycleOwner) { participants ->
            // Loader rows at either end while an earlier or a later page exists.
            resultsAdapter.submitParticipants(participants, viewModel.firstPageUrl != null, viewModel.nextPageUrl != null)
        }

        viewModel.isLoading.observe(viewLifecycleOwner) { loading ->
            binding.swipeRefresh.isRefreshing = loading
        }

        viewModel.hasSelectedParticipant.observe(viewLifecycleOwner, ObserverDispatcher(this, 19))

        // Hidden once, before observing; nothing below shows it again.
        binding.linkedParticipant.followButton.isVisible = false
        // Only the first component, the status, is used; the second is ignored.
        viewModel.raceStateLive.observe(viewLifecycleOwner) { (status, _) ->
            val participant = status.participant
            val row = binding.linkedParticipant
            row.name.text = participant.name()
            row.initials.text = participant.initials()
            val imageUrl = participant.profile?.imageUrl
            // Initials show only when there is no image URL; otherwise the image loads from it.
            row.initials.isVisible = imageUrl == null
            imageUrl?.let { row.image.load(it) }
            row.showStatus(status)
            // The listener is replaced on every update, so a tap opens the participant of the
            // latest state.
            row.root.setOnClickListener { RankingParticipantClickHandler(this).invoke(participant) }
        }
    }
}
