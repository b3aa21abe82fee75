package nu.veldezo.event_core.feature.events_filter_map

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.bindings.EventsMapController
import app.observer.FragmentClickListener
import app.observers.DispatchingObserver
import app.race.sport.ClickHandler
import app.observer.ScreenStateObserver
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.mylaps.eventapp.granfondohincapieseries.R
import dagger.hilt.android.AndroidEntryPoint
import ext.dpToPx
import ext.textChanges
import ext.viewBinding
import navigation.lazyNavController
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.databinding.FragmentEventsFilterMapBinding
import nu.veldezo.event_core.feature.main.MainViewModel
import util.openEventDetail

/**
 * The events filter map (arguments "filterPreset", "eventId"): the events that match the search
 * text and the applied filter, on the map and in a list with their number. The filter button opens
 * the filter sheet; an event opens its detail sheet.
 */
@AndroidEntryPoint(Fragment::class)
class EventsFilterMapFragment : Hilt_EventsFilterMapFragment(R.layout.fragment_events_filter_map) {

    val binding by viewBinding(FragmentEventsFilterMapBinding::bind) {
        recyclerView.adapter = null
    }

    val viewModel: EventsFilterMapViewModel by viewModels()

    private val mainViewModel: MainViewModel by activityViewModels()

    val navController by lazyNavController()

    /** The list of the results. Assigned in onViewCreated. */
    lateinit var mapController: EventsMapController

    /** The map of the results; null until the map is ready, and again once the view is gone. */
    private var googleMap: GoogleMap? = null

    /** The map view of the current view, for its lifecycle calls (the binding is gone in onDestroyView). */
    private var mapView: MapView? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mapView = binding.map.also { map ->
            map.onCreate(savedInstanceState?.getBundle(MAP_STATE))
            map.getMapAsync { googleMap ->
                this.googleMap = googleMap
                googleMap.setOnInfoWindowClickListener { marker ->
                    (marker.tag as? Event)?.let { navController.openEventDetail(it.id) }
                }
                showOnMap(viewModel.results.value.orEmpty())
            }
        }

        mapController = EventsMapController(
            saved = true,
            onClick = { event -> navController.openEventDetail(event.id) },
            onSave = { event -> mainViewModel.toggleSavedEvent(event) },
            onLoadMore = { viewModel.loadMore() },
        )
        binding.recyclerView.adapter = mapController

        binding.searchInput.textChanges { viewModel.queryData.value = it }

        binding.back.setOnClickListener(FragmentClickListener(this, 1))
        binding.filterButton.setOnClickListener(ClickHandler(this, 1))
        viewModel.results.observe(viewLifecycleOwner, DispatchingObserver(this, 1))
        viewModel.results.observe(viewLifecycleOwner) { showOnMap(it.orEmpty()) }
        viewModel.resultCount.observe(viewLifecycleOwner, ScreenStateObserver(this, 3))
    }

    /** One marker per located event; the camera shows them all. */
    private fun showOnMap(events: List<Event>) {
        val map = googleMap ?: return
        map.clear()
        val bounds = LatLngBounds.Builder()
        var located = 0
        for (event in events) {
            val position = event.location ?: continue
            map.addMarker(MarkerOptions().position(position).title(event.name))?.tag = event
            bounds.include(position)
            located++
        }
        // Building bounds without a point fails, so the camera stays where it is then.
        if (located > 0) map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 48.dpToPx()))
    }

    override fun onStart() {
        super.onStart()
        mapView?.onStart()
    }

    override fun onResume() {
        super.onResume()
        mapView?.onResume()
    }

    override fun onPause() {
        mapView?.onPause()
        super.onPause()
    }

    override fun onStop() {
        mapView?.onStop()
        super.onStop()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mapView?.let { map -> outState.putBundle(MAP_STATE, Bundle().also { map.onSaveInstanceState(it) }) }
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapView?.onLowMemory()
    }

    override fun onDestroyView() {
        mapView?.onDestroy()
        mapView = null
        googleMap = null
        super.onDestroyView()
    }

    companion object {
        private const val MAP_STATE = "map_state"
    }
}
