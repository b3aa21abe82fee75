/*
 * Shows the followed participants, with swipe-left removal, pull to refresh, and search and
 * QR-scan buttons that appear only in sport mode. onViewCreated builds the adapter, wires the
 * buttons, attaches the swipe helper, then starts a participant load and observes the view model's
 * LiveData. The participant list feeds the adapter, while the debounced list pushes each
 * participant into the activity-scoped MainViewModel so detail screens stay current. Removal goes
 * through MainViewModel, which gets a callback that rebinds the swiped row.
 */
package nu.veldezo.event_core.feature.following

import analytics.AnalyticsEvent
import analytics.AnalyticsProperties
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.following.loadFollowing
import app.observers.ObserverDispatcher
import app.observers.DispatchingObserver
import branding.EventBranding
import com.mylaps.eventapp.granfondohincapieseries.R
import ext.viewBinding
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.databinding.FragmentFollowingBinding
import nu.veldezo.event_core.feature.main.MainViewModel
import participants.ParticipantItemListener
import features.ParticipantsAdapter
import ui.lifecycleCoroutineScope
import navigation.lazyNavController
import util.ItemTouchHelperCallback
import util.navigateTo
import util.openEventDetail
import util.openParticipantDetail

class FollowingFragment : Hilt_FollowingFragment(R.layout.fragment_following), ItemTouchHelperCallback.ItemTouchHelperCallbackOwner {

    /**
     * The trailing block sets the recycler's adapter to null, so the adapter is not left attached
     * to this binding's RecyclerView when the binding runs that block.
     */
    val binding by viewBinding(FragmentFollowingBinding::bind) {
        recycler.adapter = null
    }
    private val followingViewModel by viewModels<FollowingViewModel>()

    /** Same as [followingViewModel]. */
    val viewModel: FollowingViewModel
        get() = followingViewModel
    /**
     * Scoped to the activity, so this is the same instance other fragments of the activity get,
     * which lets removals and current-participant updates made here reach them.
     */
    private val mainViewModel by activityViewModels<MainViewModel>()
    val navController by lazyNavController()

    /**
     * The adapter used for the list of followed participants
     */
    lateinit var participantsAdapter: ParticipantsAdapter

    /**
     * In this screen the user can only swipe to remove participants from the [participantsAdapter]
     *
     * This callback is called when a swipe is detected.
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int, position: Int) {
        // Only left swipes remove a participant; any other direction does nothing here.
        if (direction == ItemTouchHelper.LEFT) {
            val participant = participantsAdapter.getItem(position)

            // Only Participant items are removed; anything else the adapter returns for that
            // position is skipped.
            if (participant is Participant) {
                // The callback rebinds the swiped row, which ItemTouchHelper otherwise leaves
                // drawn out of place; MainViewModel decides when it is called.
                mainViewModel.removeParticipant(requireContext(), participant) {
                    participantsAdapter.notifyItemChanged(position)
                }
            }
        }
    }

    /**
     * Callback to support swipe detection
     */
    lateinit var itemTouchHelper: ItemTouchHelperCallback

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Logged on every view creation, so returning to this screen logs it again.
        followingViewModel.analytics.openFollowingView()

        // Event and participant clicks navigate to their detail screens and report the click as
        // handled; number tags are shown only outside sport mode.
        participantsAdapter = ParticipantsAdapter(
            lifecycleCoroutineScope(),
            listener = object : ParticipantItemListener {
                override fun onEventClick(eventId: Long): Boolean {
                    navController.openEventDetail(eventId)
                    return true
                }

                override fun onParticipantClick(participant: Participant): Boolean {
                    navController.openParticipantDetail(participant)
                    return true
                }

                // Contact clicks are ignored on this screen.
                override fun onContactClick(participant: Participant) = Unit
            },
            showNumberTags = !EventBranding.isSportMode(),
        )

        binding.addButton.apply {
            setImageTintList(EventBranding.getTintList())
            isVisible = EventBranding.isSportMode()

            setOnClickListener {
                openFindParticipants()
            }
        }

        binding.close.setOnClickListener {
            navController.popBackStack()
        }

        binding.scanQrButton.apply {
            setImageTintList(EventBranding.getTintList())
            isVisible = EventBranding.isSportMode()

            setOnClickListener {
                openScanQr()
            }
        }

        binding.swipeRefresh.setOnRefreshListener {
            // Launched in the view model's scope, so the load keeps running if the view is
            // destroyed mid-refresh.
            // It reloads the list and switches loading, which ends the spinner; the first load on
            // view creation only loads what isn't loaded yet.
            followingViewModel.viewModelScope.launch {
                loadFollowing(followingViewModel)
            }
        }

        // Set up swipe to remove
        itemTouchHelper = ItemTouchHelperCallback(this)
        // This fragment is the owner, so swipes detected on the recycler arrive in onSwiped above.
        ItemTouchHelper(itemTouchHelper).attachToRecyclerView(binding.recycler)

        binding.recycler.adapter = participantsAdapter

        binding.emptyStateView.findParticipantsButton.apply {
            isVisible = EventBranding.isSportMode()

            setOnClickListener {
                openFindParticipants()
            }
        }

        binding.emptyStateView.scanQrButton.apply {
            isVisible = EventBranding.isSportMode()
            setIconTint(EventBranding.getButtonColors())
            setTextColor(EventBranding.getButtonColors())

            setOnClickListener {
                openScanQr()
            }
        }

        // Run in the view model's scope, so the load is not cancelled when the view is destroyed
        // before it finishes.
        followingViewModel.viewModelScope.launch {
            followingViewModel.participantsRepository.loadParticipants(false)
        }

        // Both observers receive every loading change and are tied to the view lifecycle, so they
        // stop when the view is destroyed.
        followingViewModel.isLoading.observe(viewLifecycleOwner, ObserverDispatcher(this, 7))
        followingViewModel.isLoading.observe(viewLifecycleOwner, DispatchingObserver(this, 4))

        // Keep viewModel participants
        followingViewModel.participants.observe(
            viewLifecycleOwner,
            Observer { participantEntities ->
                participantsAdapter.submitList(participantEntities) {
                    // Scroll to top when the list is idle
                    if (binding.recycler.scrollState == RecyclerView.SCROLL_STATE_IDLE)
                        binding.recycler.scrollToPosition(0)
                }
            }
        )

        // Keep details view updated
        followingViewModel.debouncedParticipants.observe(viewLifecycleOwner) {
            // The debounced list grows by id and never drops entries, so every participant seen
            // since the view model was created is pushed, each replaced by its latest version from
            // the followed list.
            it.forEach { participant ->
                mainViewModel.updateCurrentParticipant(participant)
            }
        }
    }

    /**
     * Go to the search screen
     */
    private fun openFindParticipants() {
        // The tap is tracked before navigating, so the event is logged even if navigation fails.
        followingViewModel.analytics.tracker.track(AnalyticsEvent("following_click_add", AnalyticsProperties.Default()))
        navigateTo(R.id.action_favoritesFragment_to_findParticipantsFragment, navController)
    }

    private fun openScanQr() {
        // Tracked under its own event name so QR scans and searches can be told apart.
        followingViewModel.analytics.tracker.track(AnalyticsEvent("following_click_scan_qr", AnalyticsProperties.Default()))
        navigateTo(R.id.action_favoritesFragment_to_scanQrFragment, navController)
    }
}
