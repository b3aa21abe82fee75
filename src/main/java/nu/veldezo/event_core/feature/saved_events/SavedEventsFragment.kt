/*
 * Shows the user's saved events in a pull-to-refresh list, with an empty-state button that starts
 * browsing events. Item clicks, save toggles and actions go to the activity-scoped MainViewModel,
 * while SavedEventsViewModel supplies the loading flag, the saved list and its count. A swipe and
 * every resume each ask the repository to refresh saved events; when the list arrives, the spinner
 * stops and the adapter redraws.
 */
package nu.veldezo.event_core.feature.saved_events

import android.os.Bundle
import android.view.View
import analytics.analytic
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import app.bindings.EventsMapController
import app.clicks.ObserverDispatcher
import app.observer.ChangeObserver
import app.observers.DispatchingObserver
import com.google.android.material.color.MaterialColors
import com.mylaps.eventapp.granfondohincapieseries.R
import ext.viewBinding
import kotlinx.coroutines.launch
import navigation.lazyNavController
import nu.veldezo.event_core.databinding.FragmentSavedEventsBinding
import nu.veldezo.event_core.feature.main.MainViewModel

class SavedEventsFragment : Hilt_SavedEventsFragment(R.layout.fragment_saved_events) {

    lateinit var eventsAdapter: EventsMapController

    private val viewModel by viewModels<SavedEventsViewModel>()
    fun viewModel(): SavedEventsViewModel = viewModel
    private val mainViewModel by activityViewModels<MainViewModel>()

    val binding by viewBinding(FragmentSavedEventsBinding::bind)
    fun binding(): FragmentSavedEventsBinding = binding

    @JvmField
    val navControllerLazy = lazyNavController()

    private val analytics = analytic()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Attaching with true adds the empty-state layout to its container once per view creation.
        layoutInflater.inflate(R.layout.saved_events_empty, binding.emptyStateImageContainer, true)

        /**
         * EMPTY STATE
         */
        binding.emptyStateButton.setOnClickListener {
            mainViewModel.browseEvents()
        }

        /**
         * SWIPE REFRESH
         */
        with(binding.swipeRefresh) {
            setColorSchemeColors(MaterialColors.getColor(this, R.attr.colorPrimary))
            setOnRefreshListener {
                // Runs in viewModelScope, so the refresh is tied to the view model's life, not the
                // view's.
                viewModel.viewModelScope.launch { viewModel.eventRepository.refreshSavedEvents() }
            }
        }

        // Built anew in each onViewCreated; it must be assigned before the observers below can
        // call notifyDataSetChanged on it.
        eventsAdapter = EventsMapController(
            saved = true,
            onClick = { event ->
                mainViewModel.openEventDetails(event)
            },
            onSave = { event ->
                mainViewModel.toggleSavedEvent(event)
            },
            onActionClicked = { event, action ->
                mainViewModel.openEventAction(event, action)
            }
        )

        binding.recycler.apply {
            adapter = eventsAdapter
        }

        /**
         * VIEW MODEL
         */
        mainViewModel.savedEventIds.observe(viewLifecycleOwner) {
            // A change to the saved ids redraws every row rather than diffing them.
            eventsAdapter.notifyDataSetChanged()
        }
        viewModel.loading.observe(viewLifecycleOwner) {
            binding.swipeRefresh.isRefreshing = it
        }
        viewModel.eventsAmount.observe(viewLifecycleOwner, ChangeObserver(this, 19))
        // A saved or unsaved event moves the count by one until the list arrives.
        mainViewModel.savedEventChanged.observe(viewLifecycleOwner, DispatchingObserver(this, 18))
        viewModel.savedEvents.observe(viewLifecycleOwner, ObserverDispatcher(this, 21))
        // Any list result ends the spinner, even if loading never reported false.
        viewModel.savedEvents.observe(viewLifecycleOwner) {
            binding.swipeRefresh.isRefreshing = false
            eventsAdapter.notifyDataSetChanged()
        }
    }

    override fun onResume() {
        super.onResume()
        val model = viewModel
        // Each return to the screen reloads saved events, not just the first showing.
        model.viewModelScope.launch {
            model.eventRepository.refreshSavedEvents()
        }
    }
}
