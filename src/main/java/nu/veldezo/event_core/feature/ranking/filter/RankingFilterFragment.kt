package nu.veldezo.event_core.feature.ranking.filter

import android.os.Bundle
import android.view.View
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.mylaps.eventapp.granfondohincapieseries.R
import ext.viewBinding
import kotlinx.coroutines.launch
import navigation.lazyNavController
import nu.veldezo.event_core.data.model.RankingFilter
import nu.veldezo.event_core.databinding.FragmentRankingFilterBinding
import rankingfilter.ApplyFilterAction
import rankingfilter.RankingFilterAdapter
import rankingfilter.RankingFilterFragmentArgs
import theme.ColorStatusTints

/**
 * The filters of a ranking (argument "id"): choose a value per filter, reset them all (after a
 * confirmation), apply (stores them and closes) or close.
 */
class RankingFilterFragment : Hilt_RankingFilterFragment(R.layout.fragment_ranking_filter) {

    val binding by viewBinding(FragmentRankingFilterBinding::bind) {
        recycler.adapter = null
    }

    val viewModel by viewModels<RankingFilterViewModel>()

    /** The lazies themselves, as app/observers2/ClickRouter kind 14 reads them. */
    @JvmField
    val navController = lazyNavController()

    @JvmField
    val args = navArgs<RankingFilterFragmentArgs>()

    fun getNavController(): NavController = navController.value

    lateinit var adapter: RankingFilterAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = RankingFilterAdapter { key, value -> viewModel.select(key, value) }
        binding.recycler.adapter = adapter

        binding.apply.backgroundTintList = ColorStatusTints.buttonTint()
        binding.loader.indeterminateTintList = ColorStatusTints.loaderTint()

        binding.close.setOnClickListener { navController.value.popBackStack() }
        binding.apply.setOnClickListener { applyFilters() }
        binding.reset.setOnClickListener { confirmReset() }

        viewModel.loading.observe(viewLifecycleOwner) { loading ->
            // Exactly one of the list and the loader is visible.
            binding.recycler.isVisible = !loading
            binding.loader.isVisible = loading
        }

        viewModel.filters.observe(viewLifecycleOwner) { items ->
            // Reset shows while any filter has a value; hidden it keeps its space.
            binding.reset.isInvisible = items.none { !it.value.isNullOrEmpty() }
            adapter.submitList(items)
        }
    }

    /**
     * Stores the chosen values (only filters that have one; for one key the last wins) as the
     * ranking's filter, and closes.
     */
    private fun applyFilters() {
        val selections = viewModel.filters.value.orEmpty()
            .filter { it.value != null }
            .associate { it.definition.key to it.value!! }
        val filter = RankingFilter(args.value.id, ColorStatusTints.getEventId() ?: -1L, "default", selections)
        viewModel.viewModelScope.launch(block = ApplyFilterAction(viewModel, filter))
        navController.value.popBackStack()
    }

    /** Asks before clearing every filter; only OK clears them. */
    private fun confirmReset() {
        MaterialAlertDialogBuilder(requireContext())
            .setIcon(R.drawable.ic_reset)
            .setTitle(R.string.ranking_filters_reset_title)
            .setMessage(R.string.ranking_filters_reset_message)
            .setPositiveButton(android.R.string.ok) { _, _ -> viewModel.reset() }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
