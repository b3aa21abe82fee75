/*
 * Builds the find-participants screen each time its view is created. It makes a new participant
 * adapter, whose taps go to a ParticipantClickHandler and whose page end calls LoadNextPageAction.
 * It also makes a race chip adapter that reports picks to RaceSelectedHandler, and it sets up the
 * click, scroll and refresh listeners. It then observes its own view model for loading, the
 * accumulated participant pages and the race chips. From the activity's MainViewModel it observes
 * the profile and the selected participant. The view model keeps the list and the picked race when
 * the view is recreated.
 */
package nu.veldezo.event_core.feature.participants

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.observer.ScreenStateObserver
import app.bindings.FragmentObserver
import app.clicks.ClickDispatcher
import app.observer.ChangeObserver
import app.observers.ClickRouter
import app.observers.DispatchingObserver
import app.race.sport.ClickHandler
import com.mylaps.eventapp.granfondohincapieseries.R
import dagger.hilt.android.AndroidEntryPoint
import ext.viewBinding
import features.LoadNextPageAction
import features.OpenSettingsAction
import features.ParticipantClickHandler
import features.ParticipantsAdapter
import features.RaceSelectedHandler
import features.ScrollToTopListener
import navigation.lazyNavController
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.databinding.FragmentFindParticipantsBinding
import nu.veldezo.event_core.feature.main.MainActivity
import nu.veldezo.event_core.feature.main.MainViewModel
import participants.ParticipantItemListener
import theme.ColorStatusTints
import ui.lifecycleCoroutineScope

/**
 * Find participants to follow: race chips led by "all", the paged participants of the race
 * picked, pull to refresh, scroll to top, search and settings.
 */
@AndroidEntryPoint(Fragment::class)
class FindParticipantsFragment : Hilt_FindParticipantsFragment(R.layout.fragment_find_participants) {

    val binding by viewBinding(FragmentFindParticipantsBinding::bind) {
        recyclerView.adapter = null
        races.adapter = null
    }

    val viewModel: FindParticipantsViewModel by viewModels()

    /**
     * Activity-scoped, so the profile and selected participant are the ones every fragment of the
     * activity shares.
     */
    private val mainViewModel by activityViewModels<MainViewModel>()

    val navController by lazyNavController()

    /**
     * Assigned in onViewCreated, with a new one for each view; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var participantsAdapter: ParticipantsAdapter

    lateinit var raceAdapter: RaceChipAdapter

    /**
     * Throws when the fragment is detached or its activity is not a MainActivity.
     */
    fun requireMainActivity(): MainActivity = requireActivity() as MainActivity

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs on each view creation, so coming back with a new view calls trackView again.
        viewModel.analytics.trackView()

        val onParticipantClick = ParticipantClickHandler(this)
        participantsAdapter = ParticipantsAdapter(
            lifecycleCoroutineScope(),
            listener = object : ParticipantItemListener {
                // Event taps are not handled here and report false; participant taps report true
                // once passed to the handler.
                override fun onEventClick(eventId: Long) = false

                override fun onParticipantClick(participant: Participant): Boolean {
                    onParticipantClick(participant)
                    return true
                }

                override fun onContactClick(participant: Participant) = Unit
            },
            onLoadNextPage = LoadNextPageAction(this),
        )
        raceAdapter = RaceChipAdapter(RaceSelectedHandler(this))

        binding.recyclerView.adapter = participantsAdapter
        binding.races.adapter = raceAdapter
        binding.recyclerView.setOnScrollChangeListener(ScrollToTopListener(this, 0))

        binding.back.setOnClickListener(ClickHandler(this, 7))
        binding.searchButton.setOnClickListener(ClickRouter(this, 6))
        // A new OpenSettingsAction is made and run on each tap.
        binding.settingsButton.setOnClickListener { OpenSettingsAction(this).invoke() }
        binding.scrollToTopButton.backgroundTintList = ColorStatusTints.tintList()
        binding.scrollToTopButton.setOnClickListener(ClickDispatcher(this, 5))
        binding.swipeRefresh.setColorSchemeColors(ColorStatusTints.tintColor())
        // refresh reloads the first page of the picked race, or of all races (-1) when no race is
        // set.
        binding.swipeRefresh.setOnRefreshListener { viewModel.refresh() }

        viewModel.loading.observe(viewLifecycleOwner, FragmentObserver(this, 5))
        viewModel.participantsLiveData.observe(viewLifecycleOwner, ScreenStateObserver(this, 9))
        // Each RaceEntry is checked when its race id equals searchFilterRaceId; for example, -1
        // checks the all-races chip.
        viewModel.races.observe(viewLifecycleOwner, DispatchingObserver(this, 8))
        // A profile change loads the list again; a newer state of one's own participant replaces its row.
        mainViewModel.profile.observe(viewLifecycleOwner, ChangeObserver(this, 8))
        mainViewModel.selectedParticipant.observe(viewLifecycleOwner, app.clicks.ObserverDispatcher(this, 9))
    }
}
