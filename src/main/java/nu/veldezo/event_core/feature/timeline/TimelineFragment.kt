package nu.veldezo.event_core.feature.timeline

import android.os.Bundle
import android.view.View
import androidx.core.view.children
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import app.click.ClickHandler
import app.click.ClickHandler2
import app.clicks.ClickDispatcher
import app.observer.ChangeObserver
import app.observer.FragmentClickListener
import app.observers.ObserverCallback
import app.timeline.TimelineHeaderAdapter
import bridge.EventConfigBridge
import com.mylaps.eventapp.granfondohincapieseries.R
import ext.openUrl
import ext.viewBinding
import kotlinx.coroutines.launch
import navigation.lazyNavController
import navigation.navigateTo
import nu.veldezo.event_core.data.model.ButtonAction
import nu.veldezo.event_core.data.model.TimelineHeaderComponent
import nu.veldezo.event_core.databinding.FragmentTimelineBinding
import nu.veldezo.event_core.feature.main.MainActivity
import theme.ColorStatusTints
import ui.observers.ResultObserver
import timeline.AppBarOutlineProvider
import timeline.FollowButtonBinder
import timeline.HeaderImageObserver
import timeline.LoadNextPageAction
import timeline.ParticipantAdapterBinder
import timeline.ParticipantStartedHandler
import timeline.SettingsNavigationAction
import timeline.TimelineAdapter
import timeline.TimelineItemClickHandler
import timeline.TimelineObserver
import timeline.TimelineParticipantAdapter
import timeline.TopSpacingDecoration
import javax.inject.Inject

/**
 * The event's updates feed: the app bar with the event's header image and logo, its action row
 * (switch event, bell, settings, following) and header rows, the live-tracking row of followed
 * participants, and the list of shortcuts and updates with paging.
 */
class TimelineFragment : Hilt_TimelineFragment(R.layout.fragment_timeline) {

    val viewModel: TimelineViewModel by viewModels()

    /** Same as [viewModel]. */
    val timelineViewModel: TimelineViewModel
        get() = viewModel

    val navController: NavController by lazyNavController()

    val binding: FragmentTimelineBinding by viewBinding(FragmentTimelineBinding::bind) {
        headerRecycler.adapter = null
        recyclerView.adapter = null
        participantsRecycler.adapter = null
    }

    @Inject
    lateinit var configBridge: EventConfigBridge

    /**
     * The destinations of the bottom navigation, whose back stacks are left when the event is
     * switched. Read from the activity's menu each time it is iterated (a field, as
     * app/click/ClickHandler2 kind 13 reads it).
     */
    @JvmField
    val selectedIds: Iterable<Int> = Iterable {
        (requireActivity() as MainActivity).binding.bottomNav.menu.children.map { it.itemId }.iterator()
    }

    lateinit var headerAdapter: TimelineHeaderAdapter

    lateinit var timelineAdapter: TimelineAdapter

    lateinit var participantAdapter: TimelineParticipantAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.analyticsTracker.trackView()

        binding.appBar.outlineProvider = AppBarOutlineProvider(binding.appBar)
        binding.appBar.clipToOutline = true

        headerAdapter = TimelineHeaderAdapter(viewLifecycleOwner.lifecycleScope, ::onHeaderComponentClicked)
        binding.headerRecycler.adapter = headerAdapter

        timelineAdapter = TimelineAdapter(TimelineItemClickHandler(this), LoadNextPageAction(this))
        binding.recyclerView.adapter = timelineAdapter
        binding.recyclerView.addItemDecoration(TopSpacingDecoration(binding.recyclerView))

        participantAdapter = TimelineParticipantAdapter(ParticipantStartedHandler(this))
        ParticipantAdapterBinder(this).invoke(binding.participantsRecycler)

        FollowButtonBinder(this).invoke(binding.followingButton)
        val openSettings = SettingsNavigationAction(this)
        binding.settingsButton.setOnClickListener { openSettings() }

        viewModel.timelineData.observe(viewLifecycleOwner, TimelineObserver(this))
        ColorStatusTints.event.observe(viewLifecycleOwner, HeaderImageObserver(this))
        viewModel.timelineItems.observe(viewLifecycleOwner) { participantAdapter.submitList(it.startedParticipants) }

        // The merged listeners: each binds one LiveData or view of this screen.
        viewModel.eventSwitchTrigger.observe(viewLifecycleOwner, ChangeObserver(this, 28))
        viewModel.liveTrackingTrigger.observe(viewLifecycleOwner, ObserverCallback(this, 1))
        viewModel.showEventSwitch.observe(viewLifecycleOwner, ResultObserver(this, 1))
        binding.switchEvent.setOnClickListener(ClickHandler2(this, 13))
        binding.notificationsButton.setOnClickListener(ClickHandler(this, 19))
        binding.toolbar.setOnClickListener(FragmentClickListener(this, 20))
        viewModel.onTimelineShown()

        // The loads run in the view model's scope, so switching the event can cancel them.
        viewModel.viewModelScope.launch { viewModel.loadEvent() }
        viewModel.viewModelScope.launch { viewModel.loadTimeline() }
        viewModel.viewModelScope.launch { viewModel.reloadParticipants() }
        viewModel.viewModelScope.launch { viewModel.loadUnreadNotifications() }
        viewModel.viewModelScope.launch { viewModel.pollLiveTracking() }
    }

    /** The following button (see FollowButtonBinder): opens the followed participants. */
    fun onEventActionButtonClicked(view: View) {
        ClickDispatcher(this, 17).onClick(view)
    }

    /**
     * A header button follows its action's directions, or else opens its link; the live tracking
     * action is logged.
     */
    private fun onHeaderComponentClicked(component: TimelineHeaderComponent) {
        if (component !is TimelineHeaderComponent.Button) return
        val action = component.action
        if (action == ButtonAction.LIVE_TRACKING) viewModel.onLiveTrackingClicked()
        val directions = action?.directions
        if (directions != null) {
            navController.navigateTo(directions)
        } else {
            component.link?.let { openUrl(it) }
        }
    }
}
