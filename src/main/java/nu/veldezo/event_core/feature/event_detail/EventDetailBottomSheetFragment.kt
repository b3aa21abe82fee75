package nu.veldezo.event_core.feature.event_detail

import app.observer.ScreenStateObserver
import app.clicks.ClickDispatcher
import app.listeners.FilterActionClickListener
import app.listeners.RegisterActionClickListener
import app.listeners.ViewClickDispatcher
import app.observer.ChangeObserver
import app.observers.ObserverDispatcher
import app.observers.ClickRouter
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.race.sport.EventDetailArgs
import app.race.sport.RaceSportAdapter
import coil.load
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.mylaps.eventapp.granfondohincapieseries.R
import dagger.hilt.android.AndroidEntryPoint
import ext.viewBinding
import features.ParticipantsAdapter
import navigation.lazyNavController
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.databinding.FragmentEventDetailBinding
import nu.veldezo.event_core.feature.base.EventBaseBottomSheetFragment
import nu.veldezo.event_core.feature.main.MainViewModel
import participants.ParticipantItemListener
import ui.lifecycleCoroutineScope
import util.openParticipantDetail

/**
 * The detail sheet of an event (argument "eventId"): a map of its races, the event with its logo
 * and place, its sports, its buttons (open the event, show it on the events map, participate, its
 * website, its own app), its days with their races, its races and the participants followed in it.
 */
@AndroidEntryPoint(EventBaseBottomSheetFragment::class)
class EventDetailBottomSheetFragment : Hilt_EventDetailBottomSheetFragment(R.layout.fragment_event_detail) {

    val binding by viewBinding(FragmentEventDetailBinding::bind)

    val viewModel: EventDetailViewModel by viewModels()

    @JvmField
    val mainViewModel = activityViewModels<MainViewModel>()

    @JvmField
    val navController = lazyNavController()

    @JvmField
    val args = navArgs<EventDetailArgs>()

    /** The map of the races; null until the map is ready, and again once the view is gone. */
    @JvmField
    var googleMap: GoogleMap? = null

    /** The participants followed in this event. Assigned in onViewCreated. */
    lateinit var followingAdapter: ParticipantsAdapter

    @JvmField
    val raceAdapter = RaceSportAdapter()

    private val datesAdapter = EventDatesAdapter()

    /** The map view of the current view, for its lifecycle calls (the binding is gone in onDestroyView). */
    private var mapView: MapView? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val eventId = args.value.eventId
        if (viewModel.eventIdData.value != eventId) viewModel.eventIdData.value = eventId

        mapView = binding.map.also { map ->
            map.onCreate(savedInstanceState?.getBundle(MAP_STATE))
            map.getMapAsync {
                googleMap = it
                viewModel.racesData.value?.let { races -> ObserverDispatcher(this, 2).onChanged(races) }
            }
        }

        followingAdapter = ParticipantsAdapter(
            lifecycleCoroutineScope(),
            listener = object : ParticipantItemListener {
                // The participants are of this event: a tap on their event stays here.
                override fun onEventClick(eventId: Long): Boolean = false

                override fun onParticipantClick(participant: Participant): Boolean {
                    navController.value.openParticipantDetail(participant)
                    return true
                }

                override fun onContactClick(participant: Participant) = Unit
            },
        )
        binding.followingRecycler.adapter = followingAdapter
        binding.raceRecycler.adapter = raceAdapter
        binding.datesRecycler.adapter = datesAdapter

        binding.openEventButton.setOnClickListener(ClickRouter(this, 2))
        binding.showOnMapButton.setOnClickListener(ClickDispatcher(this, 1))

        viewModel.event.observe(viewLifecycleOwner) { event -> showEvent(event) }
        // The races' markers and list, the followed participants and the sports' chips.
        viewModel.racesData.observe(viewLifecycleOwner, ObserverDispatcher(this, 2))
        viewModel.racesData.observe(viewLifecycleOwner, app.clicks.ObserverDispatcher(this, 1))
        viewModel.participantsData.observe(viewLifecycleOwner, ChangeObserver(this, 1))
        viewModel.sportsData.observe(viewLifecycleOwner, ScreenStateObserver(this, 2))
        viewModel.racesData.observe(viewLifecycleOwner) { races ->
            val days = EventDatesAdapter.itemsOf(races)
            binding.datesHeader.isVisible = days.isNotEmpty()
            binding.datesRecycler.isVisible = days.isNotEmpty()
            datesAdapter.submitList(days)
        }
    }

    private fun showEvent(event: Event) {
        binding.logo.load(event.logoUrl)
        binding.name.text = event.name
        val location = event.timelineLocation ?: event.trackingLocation
        binding.location.text = location
        binding.location.isVisible = !location.isNullOrBlank()
        binding.websiteButton.isVisible = !event.url.isNullOrBlank()
        binding.storeButton.isVisible = !event.application?.storeUrl.isNullOrBlank()
        binding.websiteButton.setOnClickListener(RegisterActionClickListener(this, event, 2))
        binding.storeButton.setOnClickListener(FilterActionClickListener(this, event, 2))
        binding.participateButton.setOnClickListener(ViewClickDispatcher(this, event, 3))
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
