package nu.veldezo.event_core.feature.timetable

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.mylaps.eventapp.granfondohincapieseries.R
import ext.viewBinding
import app.clicks.ClickDispatcher
import app.observer.ChangeObserver
import app.observers.DispatchingObserver
import navigation.lazyNavController
import nu.veldezo.event_core.databinding.FragmentTimetableBinding

/**
 * The timetable of a race (argument "raceId"): its program items, and a map of the course with
 * the items' places when any item has one.
 */
class TimetableFragment : Hilt_TimetableFragment(R.layout.fragment_timetable) {

    val binding by viewBinding(FragmentTimetableBinding::bind) {
        recycler.adapter = null
    }

    val viewModel by viewModels<TimetableViewModel>()

    val navController by lazyNavController()

    /** The map of the map card, once it is ready; null before and after the view. */
    @JvmField
    var map: GoogleMap? = null

    /** The map card's map view while the fragment has a view; it gets the view's lifecycle. */
    private var mapView: MapView? = null

    private lateinit var adapter: TimetableAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.back.setOnClickListener(ClickDispatcher(this, 18))

        adapter = TimetableAdapter()
        binding.recycler.adapter = adapter

        val mapView = binding.mapView
        this.mapView = mapView
        mapView.onCreate(savedInstanceState?.getBundle(MAP_STATE))
        viewLifecycleOwner.lifecycle.addObserver(MapViewLifecycle(mapView))
        mapView.getMapAsync { googleMap ->
            map = googleMap
            viewModel.mapData.value?.let { DispatchingObserver(this, MAP_CASE).onChanged(it) }
        }

        viewModel.loading.observe(viewLifecycleOwner, ChangeObserver(this, LOADING_CASE))

        viewModel.race.observe(viewLifecycleOwner) { race ->
            binding.title.text = race.name
        }

        viewModel.timetable.observe(viewLifecycleOwner) { items ->
            adapter.submitList(items)
        }

        // The course and the located items; the map card shows only with such items.
        viewModel.mapData.observe(viewLifecycleOwner, DispatchingObserver(this, MAP_CASE))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mapView?.let {
            val mapState = Bundle()
            it.onSaveInstanceState(mapState)
            outState.putBundle(MAP_STATE, mapState)
        }
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapView?.onLowMemory()
    }

    /** Passes the view's lifecycle on to the map view, which needs it to draw. */
    private inner class MapViewLifecycle(private val view: MapView) : DefaultLifecycleObserver {
        override fun onStart(owner: LifecycleOwner) = view.onStart()

        override fun onResume(owner: LifecycleOwner) = view.onResume()

        override fun onPause(owner: LifecycleOwner) = view.onPause()

        override fun onStop(owner: LifecycleOwner) = view.onStop()

        override fun onDestroy(owner: LifecycleOwner) {
            view.onDestroy()
            map = null
            mapView = null
        }
    }

    companion object {

        private const val MAP_STATE = "map_state"

        /** The merged listeners' default cases (any kind past their last numbered case). */
        private const val LOADING_CASE = 29
        private const val MAP_CASE = 29
    }
}
