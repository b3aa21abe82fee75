package nu.veldezo.event_core.feature.timetable

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.mylaps.eventapp.granfondohincapieseries.R
import ext.viewBinding
import maps.MapRenderer
import navigation.lazyNavController
import nu.veldezo.event_core.databinding.FragmentTimetableBinding
import timetable.TimetableData
import kotlin.reflect.KProperty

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

        binding.back.setOnClickListener { navController.popBackStack() }

        adapter = TimetableAdapter()
        binding.recycler.adapter = adapter

        val mapView = binding.mapView
        this.mapView = mapView
        mapView.onCreate(savedInstanceState?.getBundle(MAP_STATE))
        viewLifecycleOwner.lifecycle.addObserver(MapViewLifecycle(mapView))
        mapView.getMapAsync { googleMap ->
            map = googleMap
            viewModel.mapData.value?.let { renderMap(it) }
        }

        viewModel.loading.observe(viewLifecycleOwner) { loading ->
            // The loading overlay is visible only while the value is true.
            binding.loadingOverlay.isVisible = loading
        }

        viewModel.race.observe(viewLifecycleOwner) { race ->
            binding.title.text = race.name
        }

        viewModel.timetable.observe(viewLifecycleOwner) { items ->
            adapter.submitList(items)
        }

        viewModel.mapData.observe(viewLifecycleOwner) { renderMap(it) }
    }

    /**
     * Draws the course and the located items once there are such items; the map card only shows
     * with them. The map's loading overlay is hidden on every update.
     */
    private fun renderMap(data: TimetableData) {
        val (route, points) = data
        if (points.isNotEmpty()) {
            MapRenderer.render(requireContext(), map, route, points, binding.mapCard)
        }
        binding.mapLoadingOverlay.isVisible = false
        binding.mapCard.isVisible = points.isNotEmpty()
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
        /** The delegated properties of this screen, read by the Java listeners. */
        @JvmField val delegatedProperties: Array<KProperty<Any>> = arrayOf(TimetableFragment::binding)

        private const val MAP_STATE = "map_state"
    }
}
