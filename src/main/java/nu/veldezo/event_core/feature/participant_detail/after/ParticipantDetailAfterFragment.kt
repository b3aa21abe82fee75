/*
 * Shows the after-race part of the participant sheet, using the view model it shares with its
 * parent fragment. onViewCreated sets up the statistics grid, the splits list and the program
 * list, then observes the view model's statistics, splits and timetable. The timetable pair is
 * turned into a TimetableData before it reaches its observer. The ranking button writes the
 * participant's race to preferences before it navigates.
 */
package nu.veldezo.event_core.feature.participant_detail.after

import app.observer.ScreenStateObserver
import androidx.lifecycle.map
import app.clicks.ObserverDispatcher
import app.data.TimetableData
import app.observer.ChangeObserver
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.participant.stats.ParticipantStatsAdapter
import app.splits.SplitsAdapter
import com.mylaps.eventapp.granfondohincapieseries.R
import during.ParticipantDetailDuringAdapter
import ext.viewBinding
import features.FeatureFlags
import navigation.lazyNavController
import navigation.navigateTo
import nu.veldezo.event_core.databinding.FragmentParticipantDetailAfterBinding
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailViewModel
import nu.veldezo.event_core.global.Feature

/**
 * The participant detail after the race: distance, pace and finish time, ranking, the splits
 * (hidden when there are none) and the race's program. Shares the sheet's view model.
 */
class ParticipantDetailAfterFragment : Fragment(R.layout.fragment_participant_detail_after) {

    /**
     * The block clears the three recycler adapters; viewBinding decides when the block runs.
     */
    val binding by viewBinding(FragmentParticipantDetailAfterBinding::bind) {
        statisticsRecycler.adapter = null
        splits.adapter = null
        timetable.adapter = null
    }

    /**
     * Scoped to the parent fragment, so this fragment reads the same instance as the sheet and its
     * other children; requireParentFragment throws when there is no parent fragment.
     */
    val viewModel: ParticipantDetailViewModel by viewModels({ requireParentFragment() })

    val navController by lazyNavController()

    @JvmField
    val splitsAdapter = SplitsAdapter()

    /**
     * Created on its first read in onViewCreated and then kept with the fragment, so a recreated
     * view gets the same timetable adapter, just as it gets the same splitsAdapter.
     */
    @JvmField
    val adapterLazy = lazy { ParticipantDetailDuringAdapter() }

    /** [adapterLazy] under the name app/clicks/ObserverDispatcher kind 7 reads. */
    @JvmField
    val viewModelLazy: Lazy<ParticipantDetailDuringAdapter> = adapterLazy

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The grid and the stats adapter get the same STATS_COLUMNS, so both work with three
        // columns.
        binding.statisticsRecycler.layoutManager = GridLayoutManager(requireContext(), STATS_COLUMNS)
        binding.statisticsRecycler.adapter = ParticipantStatsAdapter(STATS_COLUMNS)
        binding.splits.adapter = splitsAdapter
        binding.timetable.adapter = adapterLazy.value

        binding.rankingButton.isVisible = FeatureFlags.isEnabled(Feature.RANKINGS)
        // Taps before the participant has loaded do nothing; selectParticipant stores the race
        // under last_viewed_ranking_race before the navigation starts.
        binding.rankingButton.setOnClickListener {
            val participant = viewModel.participant.value ?: return@setOnClickListener
            viewModel.selectParticipant(participant.id)
            navigateTo(R.id.action_participantDetailBottomSheetFragment_to_ranking_list, navController)
        }

        viewModel.statistics.observe(viewLifecycleOwner, ScreenStateObserver(this, 8))
        // An empty split list hides the splits.
        viewModel.splits.observe(viewLifecycleOwner, ChangeObserver(this, 6))
        // The listener reads the timetable and the race state as a TimetableData.
        viewModel.timetable.map { TimetableData(it.first, it.second) }.observe(viewLifecycleOwner, ObserverDispatcher(this, 7))
    }

    companion object {
        private const val STATS_COLUMNS = 3
    }
}
