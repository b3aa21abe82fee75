/*
 * Builds the search screen each time its view is created. It makes an adapter whose taps navigate
 * to the participant and whose page end asks for the next page. It adds a scroll listener for the
 * scroll-to-top button and wires the query field both ways to the view model's query. The view
 * model holds the query, results and paging, so they outlive the view. The fragment observes its
 * loading state and results, and the activity's selected participant.
 */
package nu.veldezo.event_core.feature.participants

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.observer.ScreenStateObserver
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.click.ClickHandler
import app.observer.ChangeObserver
import app.observer.FragmentClickListener
import app.observers.DispatchingObserver
import com.mylaps.eventapp.granfondohincapieseries.R
import dagger.hilt.android.AndroidEntryPoint
import ext.textChanges
import ext.viewBinding
import features.ParticipantsAdapter
import features.searchParticipantsNextPage
import kotlinx.coroutines.launch
import navigation.lazyNavController
import navigation.navigateTo
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.databinding.FragmentSearchParticipantsBinding
import nu.veldezo.event_core.feature.main.MainViewModel
import participants.ParticipantItemListener
import theme.ColorStatusTints
import ui.lifecycleCoroutineScope

/** Search participants: the query field and its paged results, pull to refresh, scroll to top. */
@AndroidEntryPoint(Fragment::class)
class SearchParticipantsFragment : Hilt_SearchParticipantsFragment(R.layout.fragment_search_participants) {

    val binding by viewBinding(FragmentSearchParticipantsBinding::bind) {
        recyclerView.adapter = null
    }

    val viewModel: SearchParticipantsViewModel by viewModels()

    private val mainViewModel by activityViewModels<MainViewModel>()

    val navController by lazyNavController()

    lateinit var adapter: ParticipantsAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The next-page callback does nothing when there is no pagination or no next link;
        // otherwise it launches in the view model's scope, so the load is not tied to the view.
        adapter = ParticipantsAdapter(
            lifecycleCoroutineScope(),
            listener = object : ParticipantItemListener {
                override fun onEventClick(eventId: Long) = false

                override fun onParticipantClick(participant: Participant): Boolean {
                    navController.navigateTo(participant.toDirections())
                    return true
                }

                override fun onContactClick(participant: Participant) = Unit
            },
            onLoadNextPage = {
                viewModel.pagination?.links?.next?.let { link ->
                    viewModel.viewModelScope.launch { viewModel.searchParticipantsNextPage(link) }
                }
            },
        )
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                // The button shows from the fourth row on: a first visible position of 2 hides it,
                // 3 shows it. The cast assumes a LinearLayoutManager.
                binding.scrollToTopButton.isVisible = layoutManager.findFirstVisibleItemPosition() > 2
            }
        })

        binding.back.setOnClickListener(ClickHandler(this, 3))
        // The kept query fills a recreated view before the change listener is attached; a null
        // query leaves the field empty.
        binding.searchInput.setText(viewModel.query.value)
        // Every change goes to query, whose observer in the view model decides between clearing,
        // ignoring and searching.
        binding.searchInput.textChanges { viewModel.query.value = it }
        binding.scrollToTopButton.backgroundTintList = ColorStatusTints.tintList()
        binding.scrollToTopButton.setOnClickListener(FragmentClickListener(this, 7))
        binding.refreshLayout.setColorSchemeColors(ColorStatusTints.tintColor())
        // refresh searches again only with three or more characters; with "ab" or no query it only
        // ends the loading state.
        binding.refreshLayout.setOnRefreshListener { viewModel.refresh() }

        viewModel.loading.observe(viewLifecycleOwner, DispatchingObserver(this, 9))
        viewModel.participants.observe(viewLifecycleOwner, ScreenStateObserver(this, 10))
        // A newer state of one's own participant replaces its row.
        mainViewModel.selectedParticipant.observe(viewLifecycleOwner, ChangeObserver(this, 9))
    }
}
