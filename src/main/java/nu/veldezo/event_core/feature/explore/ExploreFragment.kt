package nu.veldezo.event_core.feature.explore

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.observer.ScreenStateObserver
import app.bindings.FragmentObserver
import app.observer.FragmentClickListener
import app.observers.ObserverDispatcher
import app.observers.DispatchingObserver
import androidx.navigation.NavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mylaps.eventapp.granfondohincapieseries.R
import explore.AppBarOutlineProvider
import explore.ExploreHeaderAdapter
import explore.ExploreHeaderClickHandler
import explore.ExploreObserver
import explore.FeaturedAdapter
import explore.FeaturedClickHandler
import explore.FollowingButtonBinder
import explore.RaceTimetableClickHandler
import explore.ShortcutAdapter
import explore.ShortcutClickHandler
import ext.viewBinding
import navigation.lazyNavController
import nu.veldezo.event_core.databinding.FragmentExploreBinding
import program.ui.ProgramRaceAdapter

/**
 * The event's home: the header component in the app bar, the bell and the following button, the
 * shortcuts, the race timetable card, the featured updates and the "discover more" social links,
 * with pull to refresh.
 */
class ExploreFragment : Hilt_ExploreFragment(R.layout.fragment_explore) {

    val viewModel: ExploreViewModel by viewModels()

    val navController: NavController by lazyNavController()

    val binding: FragmentExploreBinding by viewBinding(FragmentExploreBinding::bind) {
        headerRecycler.adapter = null
        widgetRecycler.adapter = null
        raceRecycler.adapter = null
        featuredRecycler.adapter = null
    }

    /** Shows the header component (a one-item list) in the app bar. */
    lateinit var headerAdapter: ExploreHeaderAdapter

    lateinit var shortcutAdapter: ShortcutAdapter

    lateinit var raceAdapter: ProgramRaceAdapter

    lateinit var featuredAdapter: FeaturedAdapter

    /**
     * The decoration set on the shortcut list for its current layout (one row or a grid of two
     * rows); replaced together with the layout manager.
     */
    @JvmField
    var itemDecoration: RecyclerView.ItemDecoration? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.tracker.trackView()

        binding.appBar.outlineProvider = AppBarOutlineProvider(binding.appBar)
        binding.appBar.clipToOutline = true

        headerAdapter = ExploreHeaderAdapter(ExploreHeaderClickHandler(this))
        binding.headerRecycler.adapter = headerAdapter

        // The shortcut list gets its layout manager and decoration when the shortcuts arrive.
        itemDecoration = null
        shortcutAdapter = ShortcutAdapter(ShortcutClickHandler(this))
        binding.widgetRecycler.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding.widgetRecycler.adapter = shortcutAdapter

        raceAdapter = ProgramRaceAdapter(viewLifecycleOwner.lifecycleScope, RaceTimetableClickHandler(this))
        binding.raceRecycler.adapter = raceAdapter

        featuredAdapter = FeaturedAdapter(FeaturedClickHandler(this))
        binding.featuredRecycler.adapter = featuredAdapter

        binding.swipeRefresh.setOnRefreshListener { viewModel.refresh() }

        // The merged listeners: each binds one LiveData or view of this screen.
        viewModel.header.observe(viewLifecycleOwner, ObserverDispatcher(this, 6))
        viewModel.shortcuts.observe(viewLifecycleOwner, DispatchingObserver(this, 3))
        viewModel.loading.observe(viewLifecycleOwner, app.clicks.ObserverDispatcher(this, 4))
        viewModel.races.observe(viewLifecycleOwner, FragmentObserver(this, 2))
        viewModel.featured.observe(viewLifecycleOwner, ScreenStateObserver(this, 6))
        viewModel.unreadNotifications.observe(viewLifecycleOwner, ExploreObserver(this, 0))
        viewModel.contactInfo.observe(viewLifecycleOwner, ExploreObserver(this, 1))
        binding.notificationsButton.setOnClickListener(FragmentClickListener(this, 5))
        FollowingButtonBinder(this).invoke(binding.followingButton)
    }
}
