package nu.veldezo.event_core.feature.events_overview

import app.bindings.FragmentObserver
import app.click.ClickHandler
import app.click.ClickHandler2
import app.observer.FragmentClickListener
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.mylaps.eventapp.granfondohincapieseries.R
import dagger.hilt.android.AndroidEntryPoint
import events.OpenEventAction
import ext.viewBinding
import filter.EventFilter
import navigation.lazyNavController
import navigation.navigateTo
import nu.veldezo.event_core.data.model.EventFilterPreset
import nu.veldezo.event_core.data.model.RaceState
import nu.veldezo.event_core.databinding.FragmentEventsOverviewBinding
import nu.veldezo.event_core.feature.events_overview.model.EventsOverviewHeaderType
import util.openEventDetail

/**
 * The events overview: the sports and the events of today, upcoming and finished, with pull to
 * refresh. A sport or a section header opens the events filter map filtered on it, an event its
 * detail sheet; the buttons search, browse all events, and open more on the web.
 */
@AndroidEntryPoint(Fragment::class)
class EventsOverviewFragment : Hilt_EventsOverviewFragment(R.layout.fragment_events_overview) {

    val binding by viewBinding(FragmentEventsOverviewBinding::bind) {
        recyclerView.adapter = null
    }

    val viewModel: EventsOverviewViewModel by viewModels()

    val navController by lazyNavController()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = EventsOverviewAdapter(
            onHeaderClick = { type -> openFilterMap(filterOf(type)) },
            onSportClick = { sport -> openFilterMap(EventFilter(sports = listOf(sport))) },
            onEventClick = { event -> navController.openEventDetail(event.id) },
        )
        binding.recyclerView.adapter = adapter
        binding.swipeRefresh.setOnRefreshListener { viewModel.refresh() }
        binding.browseButton.setOnClickListener(ClickHandler(this, 0))
        binding.searchButton.setOnClickListener(ClickHandler2(this, 0))
        binding.moreButton.setOnClickListener(FragmentClickListener(this, 3))
        viewModel.loading.observe(viewLifecycleOwner, FragmentObserver(this, 1))
        viewModel.items.observe(viewLifecycleOwner) { adapter.submitList(it) }
    }

    /** The filter of the events of a section: those that are running, still to come, or over. */
    private fun filterOf(type: EventsOverviewHeaderType): EventFilter? = when (type) {
        EventsOverviewHeaderType.SPORTS -> null
        EventsOverviewHeaderType.TODAY -> EventFilter(states = listOf(RaceState.DURING))
        EventsOverviewHeaderType.UPCOMING -> EventFilter(states = listOf(RaceState.BEFORE))
        EventsOverviewHeaderType.FINISHED -> EventFilter(states = listOf(RaceState.AFTER))
    }

    private fun openFilterMap(filter: EventFilter?) {
        navController.navigateTo(OpenEventAction(filter?.let { EventFilterPreset(it) }, -1L))
    }
}
