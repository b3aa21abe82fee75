/*
 * Shows the during- and before-race part of the participant sheet, using the view model it shares
 * with its parent fragment. onViewCreated fills the statistics grid, the splits list and the
 * program list, and observes statistics, splits and the timetable pair. Two buttons act on the
 * loaded participant, each shown only when its feature flag is on. Show on map logs an analytics
 * event and opens the map for the participant's id and event id. Ranking saves the race before
 * navigating.
 */
package nu.veldezo.event_core.feature.participant_detail.during

import app.clicks.ObserverDispatcher as SplitsObserver
import app.observer.ChangeObserver
import app.observers.ObserverDispatcher
import analytics.AnalyticsEvent
import analytics.AnalyticsEventParams
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.recyclerview.widget.GridLayoutManager
import app.map.ShowOnMapDirections
import app.participant.stats.ParticipantStatsAdapter
import app.splits.SplitsAdapter
import com.mylaps.eventapp.granfondohincapieseries.R
import during.ParticipantDetailDuringAdapter
import ext.viewBinding
import features.FeatureFlags
import navigation.lazyNavController
import navigation.navigateTo
import nu.veldezo.event_core.databinding.FragmentParticipantDetailDuringBinding
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailViewModel
import nu.veldezo.event_core.global.Feature

/**
 * The participant detail during the race (and before it): statistics, show on map, ranking,
 * splits and the race's program. Shares the sheet's view model.
 */
class ParticipantDetailDuringFragment : Fragment(R.layout.fragment_participant_detail_during) {

    val binding by viewBinding(FragmentParticipantDetailDuringBinding::bind) {
        statisticsRecycler.adapter = null
        splits.adapter = null
        timetable.adapter = null
    }

    /**
     * Scoped to the parent fragment, so the sheet and its children all read one instance.
     */
    val viewModel: ParticipantDetailViewModel by viewModels({ requireParentFragment() })

    /**
     * Kept as the Lazy itself rather than delegated, so getNavController can expose it to Java;
     * the controller is only looked up on the first value read.
     */
    @JvmField
    val navController = lazyNavController()

    /** The nav controller of [navController], for the Java listeners. */
    fun getNavController(): NavController = navController.value

    @JvmField
    val splitsAdapter = SplitsAdapter()

    @JvmField
    val adapterLazy = lazy { ParticipantDetailDuringAdapter() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.statisticsRecycler.layoutManager = GridLayoutManager(requireContext(), STATS_COLUMNS)
        binding.statisticsRecycler.adapter = ParticipantStatsAdapter(STATS_COLUMNS)
        binding.splits.adapter = splitsAdapter
        binding.timetable.adapter = adapterLazy.value

        binding.showOnMapButton.isVisible = FeatureFlags.isEnabled(Feature.LIVE_TRACKING)
        binding.showOnMapButton.setOnClickListener {
            // Taps before the participant has loaded do nothing; the map gets the eventId of the
            // loaded participant, not the view model's eventId.
            val participant = viewModel.participant.value ?: return@setOnClickListener
            viewModel.analytics.send(
                AnalyticsEvent("participant_detail_click_show_on_map", AnalyticsEventParams.Participant(participant.id))
            )
            navController.value.navigateTo(ShowOnMapDirections(participant.id, participant.eventId))
        }
        binding.rankingButton.isVisible = FeatureFlags.isEnabled(Feature.RANKINGS)
        binding.rankingButton.setOnClickListener {
            val participant = viewModel.participant.value ?: return@setOnClickListener
            viewModel.selectParticipant(participant.id)
            navigateTo(R.id.action_participantDetailBottomSheetFragment_to_ranking_list, navController.value)
        }

        viewModel.statistics.observe(viewLifecycleOwner, ChangeObserver(this, 7))
        // SplitsObserver is this file's alias of app.clicks.ObserverDispatcher, a different class
        // from the app.observers.ObserverDispatcher used on the next line.
        viewModel.splits.observe(viewLifecycleOwner, SplitsObserver(this, 8))
        viewModel.timetable.observe(viewLifecycleOwner, ObserverDispatcher(this, 12))
    }

    companion object {
        private const val STATS_COLUMNS = 3
    }
}
