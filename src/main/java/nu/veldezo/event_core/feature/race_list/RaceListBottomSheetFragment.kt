package nu.veldezo.event_core.feature.race_list

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.clicks.ObserverDispatcher
import app.racelist.RaceListAdapter
import app.racelist.RaceListBottomSheetFragmentArgs
import com.mylaps.eventapp.granfondohincapieseries.R
import ext.viewBinding
import nu.veldezo.event_core.databinding.FragmentRaceListBottomSheetBinding

/**
 * The races of the event to choose the ranking's race from (argument "selectedRaceId", the race
 * shown now). The chosen race's id goes back as the fragment result [REQUEST_KEY] under
 * [RESULT_RACE_ID], and the sheet closes.
 */
class RaceListBottomSheetFragment : Hilt_RaceListBottomSheetFragment(R.layout.fragment_race_list_bottom_sheet) {

    val binding by viewBinding(FragmentRaceListBottomSheetBinding::bind) {
        raceRecycler.adapter = null
    }

    val viewModel by viewModels<RaceListViewModel>()

    @JvmField
    val navArgsLazy = navArgs<RaceListBottomSheetFragmentArgs>()

    lateinit var raceAdapter: RaceListAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        raceAdapter = RaceListAdapter { race ->
            setFragmentResult(REQUEST_KEY, bundleOf(RESULT_RACE_ID to race.id))
            dismiss()
        }
        binding.raceRecycler.adapter = raceAdapter

        // The selected race (argument) is set before each list.
        viewModel.races.observe(viewLifecycleOwner, ObserverDispatcher(this, 18))
    }

    companion object {
        const val REQUEST_KEY = "request_race_list"
        const val RESULT_RACE_ID = "extra_race_id"
    }
}
