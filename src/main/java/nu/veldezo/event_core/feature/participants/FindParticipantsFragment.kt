package nu.veldezo.event_core.feature.participants

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearSmoothScroller
import com.mylaps.eventapp.granfondohincapieseries.R
import dagger.hilt.android.AndroidEntryPoint
import ext.viewBinding
import features.LoadNextPageAction
import features.OpenSettingsAction
import features.ParticipantClickHandler
import features.ParticipantsAdapter
import features.RaceSelectedHandler
import features.ScrollToTopListener
import java.time.ZonedDateTime
import navigation.lazyNavController
import navigation.navigateTo
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.data.model.RaceStartType
import nu.veldezo.event_core.data.model.RaceState
import nu.veldezo.event_core.data.model.RaceStats
import nu.veldezo.event_core.data.model.Sport
import nu.veldezo.event_core.databinding.FragmentFindParticipantsBinding
import nu.veldezo.event_core.feature.main.MainActivity
import participants.ParticipantItemListener
import races.RaceEntry
import theme.ColorStatusTints
import ui.lifecycleCoroutineScope
import kotlin.reflect.KProperty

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

    val navController by lazyNavController()

    lateinit var participantsAdapter: ParticipantsAdapter

    lateinit var raceAdapter: RaceChipAdapter

    fun requireMainActivity(): MainActivity = requireActivity() as MainActivity

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.analytics.trackView()

        val onParticipantClick = ParticipantClickHandler(this)
        participantsAdapter = ParticipantsAdapter(
            lifecycleCoroutineScope(),
            listener = object : ParticipantItemListener {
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

        binding.back.setOnClickListener { navController.navigateUp() }
        binding.searchButton.setOnClickListener {
            navigateTo(R.id.action_findParticipantsFragment_to_searchParticipantsFragment, navController)
        }
        binding.settingsButton.setOnClickListener { OpenSettingsAction(this).invoke() }
        binding.scrollToTopButton.backgroundTintList = ColorStatusTints.tintList()
        binding.scrollToTopButton.setOnClickListener {
            val scroller = LinearSmoothScroller(requireContext()).apply { targetPosition = 0 }
            binding.recyclerView.layoutManager?.startSmoothScroll(scroller)
        }
        binding.swipeRefresh.setColorSchemeColors(ColorStatusTints.tintColor())
        binding.swipeRefresh.setOnRefreshListener { viewModel.refresh() }

        viewModel.loading.observe(viewLifecycleOwner) { binding.swipeRefresh.isRefreshing = it }

        viewModel.participantsLiveData.observe(viewLifecycleOwner) { participants ->
            // There is a next page only with a next link.
            participantsAdapter.submitParticipants(participants, viewModel.pagination?.links?.next != null)
        }

        viewModel.races.observe(viewLifecycleOwner) { races ->
            // "All races" leads, checked when no race is.
            val all = RaceEntry(
                Race(-1L, "", ZonedDateTime.now(), 0.0, RaceState.BEFORE, Sport.UNKNOWN, RaceStartType.GUNTIME, RaceStats()),
                races.none { it.checked },
            )
            raceAdapter.submitList(listOf(all) + races)
        }
    }

    companion object {
        /** The delegated properties of this screen, read by the Java listeners. */
        @JvmField val delegatedProperties: Array<KProperty<Any>> = arrayOf(FindParticipantsFragment::binding)
    }
}
