/*
 * Shows an event search screen: typed text goes into the view model's search query, and the view
 * model's event list is passed to the list adapter with a flag for whether a next-page link
 * exists. Swipe-to-refresh reloads events, and the adapter's last callback asks the view model for
 * the next page. Its other two callbacks open an event through the navigator or toggle the event
 * as saved in the activity-scoped main view model. The adapter is rebuilt in each onViewCreated.
 */
package nu.veldezo.event_core.feature.events_search

import app.bindings.EventsMapController
import app.observer.FragmentClickListener
import app.observer.ScreenStateObserver
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.mylaps.eventapp.granfondohincapieseries.R
import dagger.hilt.android.AndroidEntryPoint
import ext.textChanges
import ext.viewBinding
import navigation.lazyNavController
import nu.veldezo.event_core.databinding.FragmentSearchEventsBinding
import nu.veldezo.event_core.feature.main.MainViewModel

@AndroidEntryPoint(Fragment::class)
class SearchEventsFragment : Hilt_SearchEventsFragment(R.layout.fragment_search_events) {
    // Fragment properties
    val binding by viewBinding(FragmentSearchEventsBinding::bind) {
        // Both references to the adapter are cleared here, so neither the recycler nor the
        // fragment keeps the old adapter.
        recycler.adapter = null
        adapter = null
    }

    // View models
    private val viewModel: SearchEventsViewModel by viewModels()
    /**
     * Gives the same fragment-scoped instance as viewModel.
     */
    val searchViewModel: SearchEventsViewModel
        get() = viewModel
    private val mainViewModel: MainViewModel by activityViewModels()

    // Navigation
    @JvmField
    val navController = lazyNavController()
    private val hostNavigator by lazyNavController()

    // Adapters
    @JvmField
    var adapter: EventsMapController? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = with(binding) {
        back.setOnClickListener(FragmentClickListener(this@SearchEventsFragment, 4))

        scrollToTopButton.setOnClickListener {
            recycler.smoothScrollToPosition(0)
        }

        // Search input
        searchBarInput.textChanges {
            // The view model's event list takes searchQuery as a source, so each edit can start a
            // new load.
            viewModel.searchQuery.value = it
        }

        // Focuses the field and forces the keyboard open so typing can start at once.
        searchBarInput.requestFocus()
        val imm =
            requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)

        // Swipe to refresh
        swipeRefresh.setOnRefreshListener {
            // Cancels any running load, then reruns the query if it has three or more characters,
            // or else reloads all events.
            viewModel.getEvents()
        }

        // Adapter
        adapter = EventsMapController(
            true,
            { event ->
                hostNavigator.openEvent(event)
            },
            { event ->
                mainViewModel.toggleSavedEvent(event)
            },
            {
                // The loading row at the end of the list asks for the next page.
                viewModel.loadMore()
            }
        )

        // Scroll to top button visibility
        recycler.setOnScrollChangeListener { _, _, _, _, _ ->
            scrollToTopButton.isVisible = recycler.canScrollVertically(-1)
        }

        // Adapter
        recycler.adapter = adapter

        mainViewModel.liveEvent.observe(viewLifecycleOwner) {
            recycler.smoothScrollToPosition(0)
        }

        // Covers searches and full reloads only, because loadMore never starts or stops loading.
        viewModel.loading.observe(viewLifecycleOwner) { swipeRefresh.isRefreshing = it }

        // Handle results
        viewModel.eventsLiveData.observe(viewLifecycleOwner) { events ->
            adapter?.setEvents(events, viewModel.pagination?.links?.next != null)
        }
        // A saved or unsaved event replaces its row.
        mainViewModel.savedEventChanged.observe(viewLifecycleOwner, ScreenStateObserver(this@SearchEventsFragment, 5))
    }
}
