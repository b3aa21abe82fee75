package nu.veldezo.event_core.feature.tracking

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.following.LiveTrackingAnalytics
import app.following.TrackingScreenLogger
import app.location.LocationTracker
import app.location.LocationTracker.hasLocationPermission
import app.location.OnLocationUpdater
import app.click.ClickHandler
import app.clicks.ClickDispatcher
import app.main.DialogClickListener
import app.observer.FragmentClickListener
import app.observers.ObserverCallback
import app.maps.animation.AnimatedMarker
import animation.MarkerAnimation
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.mylaps.eventapp.granfondohincapieseries.R
import ext.dpToPx
import ext.viewBinding
import javax.inject.Inject
import kotlinx.coroutines.launch
import navigation.lazyNavController
import nu.veldezo.event_core.data.model.Poi
import nu.veldezo.event_core.databinding.FragmentTrackingMapBinding
import observers.ObserverDispatcher
import observers.ParticipantsData
import observers.ParticipantsVisibilityObserver
import observers.StartPollingAction
import observers.TrackingData
import observers.TrackingDataObserver
import observers.TrackingOverlayObserver
import observers.TrackingStateObserver
import settings.LocationSettingsChecker
import theme.ColorStatusTints

/**
 * The live tracking map of a race: its course, timing loops and POIs, the followed participants'
 * markers gliding to their last passings (polled every minute) with a pager of them, and the
 * start and stop of one's own GPS tracking. Injected through observers.TrackingMapFragmentInjector
 * (its base Hilt_TrackingMapFragment is the hand-written Hilt base).
 */
class TrackingMapFragment : Hilt_TrackingMapFragment(R.layout.fragment_tracking_map) {

    @Inject
    @field:LiveTrackingAnalytics
    lateinit var analytics: TrackingScreenLogger

    val binding by viewBinding(FragmentTrackingMapBinding::bind)

    val viewModel: TrackingViewModel by viewModels()

    val navController by lazyNavController()

    /** The map once it is ready; null before and after the view. */
    @JvmField
    var map: GoogleMap? = null

    /** The followed participants of the race, one page each. */
    lateinit var participantPagerAdapter: ParticipantPagerAdapter

    /** The behaviour of the POI sheet; null without a view. */
    @JvmField
    var bottomSheetBehavior: BottomSheetBehavior<*>? = null

    @JvmField
    val locationSettingsChecker: Lazy<LocationSettingsChecker> = lazy { LocationSettingsChecker() }

    /** Shown while the start is open but the device is more than 250 m from the start loop. */
    @JvmField
    val distanceWarningDialog: Lazy<AlertDialog> = lazy {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.gps_tracking_distance_title)
            .setMessage(R.string.gps_tracking_distance_message)
            .setPositiveButton(android.R.string.ok, null)
            .create()
    }

    /** After the location permission is answered the start is tried again, without asking again. */
    private val locationPermissionRequest = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
        enableMyLocation()
        viewModel.requestGpsStart(false)
    }

    private var coursePolyline: Polyline? = null
    private var latestRaceData: TrackingData? = null
    private var cameraPlaced = false
    private var trackingUiShown = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        analytics.openFollowingView()

        participantPagerAdapter = ParticipantPagerAdapter { participant -> viewModel.setSelectedItem(participant) }
        binding.participantPager.adapter = participantPagerAdapter
        binding.participantPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                participantPagerAdapter.participantAt(position)?.let { viewModel.setSelectedItem(it) }
            }
        })

        bottomSheetBehavior = BottomSheetBehavior.from(binding.poiSheet.root).apply {
            isHideable = true
            state = BottomSheetBehavior.STATE_HIDDEN
            addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // Swiping the sheet away closes the POI.
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) viewModel.selectPoi(null)
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
            })
        }

        binding.poiToggle.setOnClickListener {
            viewModel.followingEnabled.value = viewModel.followingEnabled.value != true
        }
        binding.gpsStartButton.setOnClickListener { viewModel.requestGpsStart(true) }
        binding.findParticipantsButton.setOnClickListener { navController.navigate(R.id.findParticipantsFragment) }
        binding.raceName.setOnClickListener {
            viewModel.race.value?.let { race ->
                navController.navigate(R.id.action_tracking_map_to_raceDetailBottomSheetFragment, bundleOf("raceId" to race.id))
            }
        }

        viewModel.introShown.observe(viewLifecycleOwner, TrackingOverlayObserver(this, 0))
        viewModel.followState.observe(viewLifecycleOwner, TrackingOverlayObserver(this, 1))
        viewModel.trackingInfo.observe(viewLifecycleOwner, TrackingStateObserver(this, 0))
        viewModel.startLocation.observe(viewLifecycleOwner, TrackingStateObserver(this, 1))
        viewModel.events.observe(viewLifecycleOwner, TrackingDataObserver(this, 0))
        viewModel.poiState.observe(viewLifecycleOwner, TrackingDataObserver(this, 1))
        viewModel.loadingState.observe(viewLifecycleOwner, ParticipantsVisibilityObserver(this, 0))
        viewModel.showMarkers.observe(viewLifecycleOwner, ParticipantsVisibilityObserver(this, 1))
        viewModel.races.observe(viewLifecycleOwner, ObserverCallback(this, 2))
        viewModel.participantPois.observe(viewLifecycleOwner, ObserverDispatcher(this, 0))
        binding.gpsStopButton.setOnClickListener(ClickDispatcher(this, 19))
        binding.followingButton.setOnClickListener(ClickHandler(this, 21))
        binding.locateMeButton.setOnClickListener(FragmentClickListener(this, 22))
        // Every type from 29 on is the marker toggle.
        binding.markerToggle.setOnClickListener(app.race.sport.ClickHandler(this, 29))
        viewModel.raceName.observe(viewLifecycleOwner) { binding.raceName.text = it }
        viewModel.shownRaceId.observe(viewLifecycleOwner) { raceId -> viewModel.retrievePois(raceId) }
        viewModel.selectedItem.observe(viewLifecycleOwner) { followSelectedParticipant() }
        LocationTracker.lastLocationData.observe(viewLifecycleOwner) { viewModel.locationState.value = it }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.raceDataFlow.collect { showRaceData(it) }
        }

        // A first position for the distance to the start, when location may be used.
        LocationTracker.requestLocation(requireContext(), OnLocationUpdater)
        viewModel.retrieveRaces()
        viewModel.retrieveFollowing()
        viewModel.retrievePassings()
        StartPollingAction(viewModel).invoke()

        (childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync(::onMapReady)
    }

    override fun onDestroyView() {
        // The markers, circle and course belong to the map of this view.
        map = null
        coursePolyline = null
        cameraPlaced = false
        trackingUiShown = false
        bottomSheetBehavior = null
        viewModel.poiMarkers.clear()
        viewModel.markerCache.clear()
        viewModel.startCircle = null
        super.onDestroyView()
    }

    /**
     * The map is there: the values shown so far are drawn on it, and taps on POI markers open
     * their sheet.
     */
    private fun onMapReady(googleMap: GoogleMap) {
        if (view == null) return
        map = googleMap
        googleMap.uiSettings.isMyLocationButtonEnabled = false
        googleMap.setOnMarkerClickListener { marker ->
            val poi = marker.tag as? Poi
            if (poi != null) viewModel.selectPoi(poi)
            poi != null
        }
        enableMyLocation()
        viewModel.poiState.value?.let { TrackingDataObserver(this, 1).onChanged(it) }
        viewModel.startLocation.value?.let { TrackingStateObserver(this, 1).onChanged(it) }
        viewModel.showMarkers.value?.let { ParticipantsVisibilityObserver(this, 1).onChanged(it) }
        latestRaceData?.let { showRaceData(it) }
    }

    /**
     * Draws the course and moves each participant's marker to its last passing: a new participant
     * gets a marker there, a known one glides to it, and one without a passing any more is removed.
     */
    private fun showRaceData(data: TrackingData) {
        latestRaceData = data
        val map = map ?: return

        coursePolyline?.remove()
        coursePolyline = if (data.path.isEmpty()) null else map.addPolyline(
            PolylineOptions().addAll(data.path).color(ColorStatusTints.accentColor()).width(4.dpToPx().toFloat())
        )
        if (!cameraPlaced && data.path.isNotEmpty()) {
            cameraPlaced = true
            placeCamera(map, data.path)
        }

        val names = viewModel.participantPois.value.orEmpty().associate { it.id to it.name() }
        val shown = data.passings.map { it.participantId }.toSet()
        viewModel.markerCache.keys.filter { (it as Long) !in shown }.forEach { id ->
            (viewModel.markerCache.remove(id) as AnimatedMarker).remove()
        }
        data.passings.forEach { passing ->
            val position = LatLng(passing.latitude, passing.longitude)
            val known = viewModel.markerCache[passing.participantId] as AnimatedMarker?
            if (known == null) {
                val marker = map.addMarker(MarkerOptions().position(position).title(names[passing.participantId]))
                if (marker != null) {
                    marker.tag = passing.participantId
                    viewModel.markerCache[passing.participantId] = AnimatedMarker(marker)
                }
            } else {
                viewModel.animateMarker(MarkerAnimation(known, position))
            }
        }
        followSelectedParticipant()
    }

    /** Moves the camera to the last passing of the participant selected in the pager. */
    private fun followSelectedParticipant() {
        val participant = viewModel.selectedItem.value ?: return
        val passing = latestRaceData?.passings?.firstOrNull { it.participantId == participant.id } ?: return
        map?.animateCamera(CameraUpdateFactory.newLatLng(LatLng(passing.latitude, passing.longitude)))
    }

    private fun placeCamera(map: GoogleMap, path: List<LatLng>) {
        val mapView = childFragmentManager.findFragmentById(R.id.map)?.view
        if (mapView != null && mapView.width > 0 && mapView.height > 0) {
            val bounds = LatLngBounds.builder().apply { path.forEach { include(it) } }.build()
            map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, mapView.width, mapView.height, 48.dpToPx()))
        } else {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(path.first(), 13f))
        }
    }

    /** Shows the device's position on the map when location may be used. */
    @SuppressLint("MissingPermission")
    private fun enableMyLocation() {
        val context = context ?: return
        if (context.hasLocationPermission()) map?.isMyLocationEnabled = true
    }

    /**
     * Starts one's own GPS tracking with a start passing now; [reset] starts again after an
     * earlier start. An earlier start (409) asks whether to restart.
     */
    fun startTracking(data: ParticipantsData, reset: Boolean) {
        viewModel.startTracking(data, reset) { showRestartDialog(data) }
    }

    /** [startTracking] under the name the restart dialog's listener calls. */
    fun updateTracking(data: ParticipantsData, reset: Boolean) = startTracking(data, reset)

    /** Stops one's own GPS tracking (the stop button's confirmation). */
    fun stopTracking() {
        viewModel.stopTracking()
    }

    /** The start was sent before: restarting sends it again with reset (DialogClickListener). */
    private fun showRestartDialog(data: ParticipantsData) {
        val context = context ?: return
        MaterialAlertDialogBuilder(context)
            .setTitle(R.string.gps_tracking_restart_title)
            .setMessage(R.string.gps_tracking_restart_message)
            .setNegativeButton(R.string.general_cancel, null)
            .setPositiveButton(R.string.gps_tracking_restart_button, DialogClickListener(this, data, 1))
            .show()
    }

    fun requestLocationPermission() {
        locationPermissionRequest.launch(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION))
    }

    /** Opens the device's location settings, to switch location services on. */
    fun openLocationSettings() {
        startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
    }

    /**
     * The GPS tracking start applies: the device's position is followed (every 10 s) for the
     * distance to the start, and shown on the map.
     */
    fun showTrackingUi() {
        if (trackingUiShown) return
        trackingUiShown = true
        LocationTracker.startLocationUpdates(requireContext(), 10_000L)
        enableMyLocation()
    }

    /** The GPS tracking start no longer applies; location updates go on for a running tracking. */
    fun hideTrackingUi() {
        trackingUiShown = false
    }
}
