/*
 * Shows the events that EventsListViewModel pages in. The adapter is built in onViewCreated with
 * two callbacks: a tap hands the event to the activity-scoped MainViewModel, and reaching the end
 * asks the view model for the next page. A pull to refresh reloads from the first page. The
 * loading state and the list are observed with the view lifecycle, so updates stop once the view
 * is destroyed.
 */
package nu.veldezo.event_core.feature.events_list

import app.bindings.FragmentObserver
import app.observers.ObserverDispatcher
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.bindings.EventsMapController
import com.mylaps.eventapp.granfondohincapieseries.R
import dagger.hilt.android.AndroidEntryPoint
import ext.viewBinding
import navigation.lazyNavController
import nu.veldezo.event_core.databinding.FragmentEventsListBinding
import nu.veldezo.event_core.feature.main.MainViewModel

/**
 * All events, paged, with pull to refresh, opened from the timeline to switch to another event:
 * a tap on an event opens it (after confirming the switch).
 */
@AndroidEntryPoint(Fragment::class)
class EventsListFragment : Hilt_EventsListFragment(R.layout.fragment_events_list) {

    val binding by viewBinding(FragmentEventsListBinding::bind) {
        recyclerView.adapter = null
    }

    val viewModel: EventsListViewModel by viewModels()

    /**
     * Scoped to the activity, so an event opened here goes to the same MainViewModel instance that
     * the activity's other fragments share.
     */
    private val mainViewModel: MainViewModel by activityViewModels()

    private val navController by lazyNavController()

    /** The events. Assigned in onViewCreated. */
    lateinit var eventsAdapter: EventsMapController

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.back.setOnClickListener { navController.navigateUp() }

        eventsAdapter = EventsMapController(
            saved = false,
            onClick = { event -> mainViewModel.openEvent(requireContext(), event) },
            onLoadMore = { viewModel.loadMore() },
        )
        binding.recyclerView.adapter = eventsAdapter
        // refresh cancels any load still running, including a loadMore, and puts the first page in
        // place of the list.
        binding.swipeRefreshLayout.setOnRefreshListener { viewModel.refresh() }
        viewModel.loading.observe(viewLifecycleOwner, ObserverDispatcher(this, 3))
        viewModel.events.observe(viewLifecycleOwner, FragmentObserver(this, 0))
    }
}
