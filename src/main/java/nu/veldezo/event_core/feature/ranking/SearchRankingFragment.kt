/*
 * Shows a searchable list of one ranking's participants. onCreate copies the navigation arguments
 * into the view model, and onViewCreated must run after it because its first search reads those
 * ids. onViewCreated connects the search bar, the swipe refresh and the adapter's callbacks to the
 * view model, then observes loading, race and result LiveData.
 */
package nu.veldezo.event_core.feature.ranking

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.observer.ScreenStateObserver
import app.click.ClickHandler
import app.observers.DispatchingObserver
import app.race.sport.ClickHandler as SportClickHandler
import androidx.navigation.fragment.navArgs
import com.mylaps.eventapp.granfondohincapieseries.R
import ext.observeEvent
import ext.textChanges
import ext.viewBinding
import nu.veldezo.event_core.databinding.FragmentSearchRankingsBinding
import nu.veldezo.event_core.feature.main.MainViewModel
import ranking.ParticipantListAdapter
import navigation.lazyNavController
import navigation.navigateTo
import ranking.SearchRaceObserver
import ranking.SearchRankingFragmentArgs
import ranking.SearchRankingNextPage
import ranking.SearchRankingPreviousPage
import theme.ColorStatusTints

/**
 * The fragment for searching the results of a ranking
 */
class SearchRankingFragment : Hilt_SearchRankingFragment(R.layout.fragment_search_rankings) {

    val viewModel: SearchRankingViewModel by viewModels()
    /**
     * The block passed to viewBinding detaches the adapter from the recycler and clears the
     * adapter field, so neither keeps the old view's adapter.
     */
    val binding: FragmentSearchRankingsBinding by viewBinding(FragmentSearchRankingsBinding::bind) {
        recycler.adapter = null
        adapter = null
    }

    @JvmField
    var adapter: ParticipantListAdapter? = null
    private val mainViewModel: MainViewModel by activityViewModels()
    val navController by lazyNavController()
    private val navArgs by navArgs<SearchRankingFragmentArgs>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getResultsForQuery reads raceIdLiveData as the race id and the raceId field as the
        // ranking id.
        viewModel.raceIdLiveData.value = navArgs.raceId
        viewModel.raceId = navArgs.rankingId
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.back.setOnClickListener(ClickHandler(this, 11))

        binding.searchBar.textChanges { query ->
            viewModel.queryLiveData.value = query
        }

        // Passing true skips the 500 ms debounce. The spinner is cleared at once, not when the
        // launched search finishes.
        binding.swipeRefresh.setOnRefreshListener {
            viewModel.getResultsForQuery(binding.searchBar.text.toString(), true)
            binding.swipeRefresh.isRefreshing = false
        }
        binding.arrow.imageTintList = ColorStatusTints.imageTint()
        binding.scrollToTopButton.setOnClickListener(SportClickHandler(this, 17))

        // The last lambda re-runs the search with the current text. A participant click navigates
        // to that participant's directions.
        adapter = ParticipantListAdapter(
            viewLifecycleOwner.lifecycleScope,
            { participant -> navController.navigateTo(participant.toDirections()) },
            SearchRankingPreviousPage(this),
            SearchRankingNextPage(this),
            { viewModel.getResultsForQuery(binding.searchBar.text.toString(), true) }
        )
        // Each scroll rechecks whether the scroll-to-top button should show.
        binding.recycler.setOnScrollChangeListener { _, _, _, _, _ -> updateScrollArrowVisibility() }
        binding.recycler.adapter = adapter

        // Loads the first results straight away with the bar's current text, without the debounce.
        viewModel.getResultsForQuery(binding.searchBar.text.toString(), true)

        viewModel.isLoading.observe(viewLifecycleOwner, DispatchingObserver(this, 16))
        viewModel.raceLiveData.observe(viewLifecycleOwner, SearchRaceObserver(this))

        // A new list can change the scroll offset, so the button's visibility is rechecked here
        // too.
        viewModel.results.observe(viewLifecycleOwner) {
            ScreenStateObserver(this, 16).onChanged(it)
            updateScrollArrowVisibility()
        }

        mainViewModel.bottomNavigationItem.observeEvent(viewLifecycleOwner) {
            binding.recycler.smoothScrollToPosition(0)
        }
    }

    private fun updateScrollArrowVisibility() {
        // An offset of 3200 shows the button, and 0 after scrolling back to the top hides it.
        binding.scrollToTopButton.isVisible = binding.recycler.computeVerticalScrollOffset() > 3000
    }
}
