/*
 * Builds a sheet around a POI list: each new view gets a fresh PoiAdapter on its recycler, the
 * race from the view model fills the title, and the POI cache, the loading flag and the tracker's
 * last location go to shared observer objects. Every observation uses viewLifecycleOwner, so all
 * of them end with the view.
 */
package nu.veldezo.event_core.feature.tracking.bottomsheet.race_detail

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.location.LocationTracker
import app.bindings.FragmentObserver
import app.observers.ObserverCallback
import observers.ObserverDispatcher
import com.mylaps.eventapp.granfondohincapieseries.R
import dagger.hilt.android.AndroidEntryPoint
import ext.viewBinding
import nu.veldezo.event_core.databinding.FragmentRaceDetailBottomSheetBinding
import nu.veldezo.event_core.feature.base.EventBaseBottomSheetFragment
import poi.PoiAdapter

/**
 * The race detail sheet of live tracking: the race's points of interest, each with its distance
 * from the user's last known location.
 */
@AndroidEntryPoint(EventBaseBottomSheetFragment::class)
class RaceDetailBottomSheetFragment : Hilt_RaceDetailBottomSheetFragment(R.layout.fragment_race_detail_bottom_sheet) {

    /**
     * When the view is destroyed, the delegate runs this block, so the recycler lets go of its
     * adapter. onViewCreated then sets a new adapter on the next view.
     */
    val binding by viewBinding(FragmentRaceDetailBottomSheetBinding::bind) {
        poiRecycler.adapter = null
    }

    /**
     * viewModels() scopes the model to this fragment, so its SavedStateHandle is seeded from the
     * fragment's arguments, where the "raceId" passed on navigation is found.
     */
    val viewModel by viewModels<RaceDetailViewModel>()

    /**
     * This is assigned in onViewCreated, before the recycler can use it. Reading it before the
     * first view exists throws.
     */
    lateinit var poiAdapter: PoiAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        poiAdapter = PoiAdapter()
        binding.poiRecycler.adapter = poiAdapter

        viewModel.race.observe(viewLifecycleOwner) { race ->
            binding.title.text = race.name
        }

        viewModel.poiCache.observe(viewLifecycleOwner, ObserverCallback(this, 3))
        viewModel.loading.observe(viewLifecycleOwner, FragmentObserver(this, 20))
        // Each distance is measured from the user's last location.
        LocationTracker.lastLocationData.observe(viewLifecycleOwner, ObserverDispatcher(this, 2))
    }
}
