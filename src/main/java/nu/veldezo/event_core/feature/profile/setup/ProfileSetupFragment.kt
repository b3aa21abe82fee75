package nu.veldezo.event_core.feature.profile.setup

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.clicks.ObserverDispatcher as PageObserver
import app.clicks.ClickDispatcher
import app.observer.ChangeObserver
import app.observers.ObserverDispatcher
import app.profilesetup.ProfileSetupPageFactory
import androidx.fragment.app.activityViewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.viewpager2.widget.ViewPager2
import com.mylaps.eventapp.granfondohincapieseries.R
import di.FragmentDependency
import ext.observeOnce
import ext.viewBinding
import nav.lazyNavController
import nu.veldezo.event_core.databinding.FragmentProfileSetupBinding
import nu.veldezo.event_core.feature.main.MainViewModel
import theme.ColorStatusTints
import javax.inject.Inject

class ProfileSetupFragment : Hilt_ProfileSetupFragment(R.layout.fragment_profile_setup) {

    @Inject
    lateinit var fragmentDependency: FragmentDependency

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Tied to this fragment's lifecycle, so it stops consuming back presses once the fragment
        // is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(this, BackPressedCallback())
    }

    /**
     * Unregisters the page callback that onViewCreated registers, so the view model stops getting
     * page changes from a pager whose view has been released.
     */
    val binding by viewBinding(FragmentProfileSetupBinding::bind) {
        pager.unregisterOnPageChangeCallback(pageChangeListener)
    }

    /**
     * Scoped to the profileSetup graph, so every destination in that graph shares this instance.
     */
    val viewModel by hiltNavGraphViewModels<ProfileSetupViewModel>(R.id.profileSetup)

    /** The pages of this setup, made from the profile when the view was created. */
    @JvmField
    var pagerAdapter: ProfileSetupPageFactory? = null


    @JvmField
    val mainViewModelLazy = activityViewModels<MainViewModel>()
    private val mainViewModel by mainViewModelLazy

    val navController by lazyNavController()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Participate on an event's detail (ParticipateDirections) hands on its "eventId": that
        // event is entered first, and its own setup then opens over its home.
        val eventId = arguments?.getLong("eventId", -1L) ?: -1L
        if (eventId != -1L) {
            mainViewModel.participate(eventId)
            navController.navigateUp()
            return
        }

        binding.pager.apply {
            // With swiping off, pages change only from code. Up to three pages on each side stay
            // alive.
            isUserInputEnabled = false
            offscreenPageLimit = 3
            registerOnPageChangeCallback(pageChangeListener)
        }

        binding.pagerIndicator.apply {
            setSelectedColor(ColorStatusTints.theme.accent)
            setUnselectedColor(ContextCompat.getColor(requireContext(), R.color.color_on_background_40))
        }

        binding.back.setOnClickListener { viewModel.goBack() }
        binding.startNumberInfo.setOnClickListener(ClickDispatcher(this, 9))

        // If leaves profile setup, mark as set
        mainViewModel.backStackEntries.observeOnce(viewLifecycleOwner) {
            // An empty back stack counts as left. This is checked once, so only the first back
            // stack value counts.
            if (it.lastOrNull()?.destination?.id != R.id.profileSetup) {
                viewModel.setProfileSetupSet()
            }
        }

        // Leaving the setup: the profile is loaded again with what the setup stored.
        viewModel.navigationEvent.observe(viewLifecycleOwner, ObserverDispatcher(this, 15))

        // The pages are made once, from the first profile; later changes of the profile (the
        // pages store what they ask) must not rebuild the pages under the user.
        mainViewModel.profile.observe(viewLifecycleOwner) { profile ->
            if (profile == null || binding.pager.adapter != null) return@observe
            ChangeObserver(this, 12).onChanged(profile)
            if (binding.pager.adapter?.itemCount == 0) viewModel.connectOrSkip(true) else pageObserver.onChanged(viewModel.currentPage.value ?: 0)
        }

        viewModel.currentPage.observe(viewLifecycleOwner, pageObserver)

        viewModel.state.observe(viewLifecycleOwner) {
            binding.back.isVisible = it.showBack
        }
    }

    /** The page, its dot, back and the start-number info follow the current page. */
    private val pageObserver = PageObserver(this, 13)

    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            viewModel.setCurrentPage(position)
        }
    }

    /**
     * Consumes back presses, so the setup can't be left with the system back button.
     */
    private class BackPressedCallback : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() = Unit
    }
}
