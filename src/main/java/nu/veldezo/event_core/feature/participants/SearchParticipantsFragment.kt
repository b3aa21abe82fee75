package nu.veldezo.event_core.feature.participants

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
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
import participants.ParticipantItemListener
import theme.ColorStatusTints
import ui.lifecycleCoroutineScope
import kotlin.reflect.KProperty

/** Search participants: the query field and its paged results, pull to refresh, scroll to top. */
@AndroidEntryPoint(Fragment::class)
class SearchParticipantsFragment : Hilt_SearchParticipantsFragment(R.layout.fragment_search_participants) {

    val binding by viewBinding(FragmentSearchParticipantsBinding::bind) {
        recyclerView.adapter = null
    }

    val viewModel: SearchParticipantsViewModel by viewModels()

    val navController by lazyNavController()

    lateinit var adapter: ParticipantsAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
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
                binding.scrollToTopButton.isVisible = layoutManager.findFirstVisibleItemPosition() > 2
            }
        })

        binding.back.setOnClickListener { navController.popBackStack() }
        binding.searchInput.setText(viewModel.query.value)
        binding.searchInput.textChanges { viewModel.query.value = it }
        binding.scrollToTopButton.backgroundTintList = ColorStatusTints.tintList()
        binding.scrollToTopButton.setOnClickListener {
            val scroller = LinearSmoothScroller(requireContext()).apply { targetPosition = 0 }
            binding.recyclerView.layoutManager?.startSmoothScroll(scroller)
        }
        binding.refreshLayout.setColorSchemeColors(ColorStatusTints.tintColor())
        binding.refreshLayout.setOnRefreshListener { viewModel.refresh() }

        viewModel.loading.observe(viewLifecycleOwner) { binding.refreshLayout.isRefreshing = it }

        viewModel.participants.observe(viewLifecycleOwner) { participants ->
            // There is a next page only with a next link.
            adapter.submitParticipants(participants, viewModel.pagination?.links?.next != null)
        }
    }

    companion object {
        /** The delegated properties of this screen, read by the Java listeners. */
        @JvmField val delegatedProperties: Array<KProperty<Any>> = arrayOf(SearchParticipantsFragment::binding)
    }
}
