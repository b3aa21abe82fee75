/*
 * Lets the user edit a ranking's filters while the view model holds the chosen values. The adapter
 * sends each key and value choice straight to viewModel.select, so the choices survive a new view
 * for as long as the view model lives. Buttons are tinted from ColorStatusTints, and loading and
 * filters are observed once the view exists.
 */
package nu.veldezo.event_core.feature.ranking.filter

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.observer.ScreenStateObserver
import androidx.navigation.NavController
import androidx.navigation.fragment.navArgs
import app.observer.FragmentClickListener
import app.observers.ClickRouter
import app.observers.DispatchingObserver
import app.race.sport.ClickHandler
import com.mylaps.eventapp.granfondohincapieseries.R
import ext.viewBinding
import navigation.lazyNavController
import nu.veldezo.event_core.databinding.FragmentRankingFilterBinding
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

    /** The lazies themselves, as app/observers/ClickRouter kind 14 reads them. */
    @JvmField
    val navController = lazyNavController()

    @JvmField
    val args = navArgs<RankingFilterFragmentArgs>()

    fun getNavController(): NavController = navController.value

    lateinit var adapter: RankingFilterAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A new adapter is built for each view. LiveData then delivers the current filters list to
        // the new observer, so a rebuilt view shows the choices already made.
        adapter = RankingFilterAdapter { key, value -> viewModel.select(key, value) }
        binding.recycler.adapter = adapter

        binding.apply.backgroundTintList = ColorStatusTints.buttonTint()
        binding.loader.indeterminateTintList = ColorStatusTints.loaderTint()

        binding.close.setOnClickListener(FragmentClickListener(this, 12))
        binding.apply.setOnClickListener(ClickRouter(this, 14))
        binding.reset.setOnClickListener(ClickHandler(this, 18))

        viewModel.loading.observe(viewLifecycleOwner, DispatchingObserver(this, 17))
        // The loading and filters observers share the same kind number but belong to different
        // observer classes.
        viewModel.filters.observe(viewLifecycleOwner, ScreenStateObserver(this, 17))
    }
}
